/*
 * Holds the database name and schema version, plus a migration that adds columns to the
 * PrescriptionModel table.
 */
package com.garronor.eyedropremainderlite.database;

import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class AppDatabase {

    public static final String NAME = "SathyanApp";

    public static final int VERSION = 9;

    public static class Migration1 extends AlterTableMigration<PrescriptionModel> {

        public Migration1(Class<PrescriptionModel> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            // Each addColumn registers an ALTER TABLE ADD COLUMN of type TEXT; SQLite rejects a
            // column name the table already has, so these must not overlap existing columns.
            addColumn(SQLiteType.TEXT, "doctorName");
            addColumn(SQLiteType.TEXT, "dropsCount");
            addColumn(SQLiteType.TEXT, "eyeSide");
            addColumn(SQLiteType.TEXT, "reason");
            addColumn(SQLiteType.TEXT, "instruction");
            addColumn(SQLiteType.TEXT, "medicineImage");
            addColumn(SQLiteType.TEXT, "infinity");
            addColumn(SQLiteType.TEXT, "snoozeDate");
            addColumn(SQLiteType.TEXT, "takenTime");
        }
    }

}
