/*
 * Registers every table's model adapter and owns the SQLiteOpenHelper behind them. FlowManager
 * reaches the database only through getWritableDatabase. Opening the helper is what triggers table
 * creation or the upgrade, so nothing touches the file until the first query.
 */
package com.garronor.eyedropremainderlite.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * The definition DBFlow's annotation processor would generate from AppDatabase: the ten table
 * adapters and the file AppDatabase.NAME + ".db" at AppDatabase.VERSION. Tables are created on
 * first open; an upgrade creates missing tables and then runs Migration1.
 */
public final class AppDatabase_Database extends DatabaseDefinition {

    /**
     * Opens the file lazily, on the first getWritableDatabase call.
     */
    private final SQLiteOpenHelper helper;

    public AppDatabase_Database(Context context) {
        // One holder is shared by all ten adapters.
        DatabaseHolder holder = new DatabaseHolder();
        addModelAdapter(new AddAttachmentModel_Adapter(holder, this));
        addModelAdapter(new DeleteAttachmentModel_Adapter(holder, this));
        addModelAdapter(new EyePositionModel_Adapter(holder, this));
        addModelAdapter(new InstructionModel_Adapter(holder, this));
        addModelAdapter(new MedicationTypeModel_Adapter(holder, this));
        addModelAdapter(new MyAttachmentModel_Adapter(holder, this));
        addModelAdapter(new PrescribedReasonModel_Adapter(holder, this));
        addModelAdapter(new PrescriptionModel_Adapter(holder, this));
        addModelAdapter(new RemainderDetailsModel_Adapter(holder, this));
        addModelAdapter(new RemainderModel_Adapter(holder, this));
        // Raising AppDatabase.VERSION above the version stored in an existing file makes onUpgrade
        // run on the next open.
        helper = new SQLiteOpenHelper(context, AppDatabase.NAME + ".db", null, AppDatabase.VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                createTables(db);
            }

            /**
             * Migration1 adds only the columns an old PrescriptionModel table lacks, so it is
             * safe on tables created complete.
             */
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // Runs before the migration so that every table exists when Migration1 alters
                // PrescriptionModel.
                createTables(db);
                AppDatabase.Migration1 migration = new AppDatabase.Migration1(PrescriptionModel.class);
                // onPreMigrate is called before migrate, as DBFlow migrations expect.
                migration.onPreMigrate();
                migration.migrate(new DatabaseWrapper(db));
            }
        };
    }

    /**
     * Executes each adapter's creation query in registration order. A failing statement throws and
     * stops the loop.
     */
    private void createTables(SQLiteDatabase db) {
        for (ModelAdapter<?> adapter : getModelAdapters()) {
            db.execSQL(adapter.getCreationQuery());
        }
    }

    @Override
    public DatabaseWrapper getWritableDatabase() {
        // SQLiteOpenHelper caches its open database, so each call wraps the same connection in a
        // new DatabaseWrapper.
        return new DatabaseWrapper(helper.getWritableDatabase());
    }
}
