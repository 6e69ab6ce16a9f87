// Stand-in for DBFlow written for this project: only what the app calls, doing plain SQL over android.database.sqlite.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Models write themselves through their table's adapter.
 */
public class BaseModel {

    /**
     * Updates the row with this model's primary key if there is one, else inserts.
     */
    public void save() {
        ModelAdapter<BaseModel> adapter = FlowManager.getModelAdapter(getClass());
        DatabaseWrapper database = FlowManager.getWritableDatabase();
        if (!adapter.exists(this, database)) {
            insert();
            return;
        }
        ContentValues values = new ContentValues();
        adapter.bindToContentValues(values, this);
        StringBuilder where = new StringBuilder();
        List<String> args = new ArrayList<>();
        adapter.getPrimaryConditionClause(this).appendConditionToQuery(where, args);
        // The update's row count is ignored: DBFlow's save inserts when the update changes no row,
        // and it also sends model change notifications, which never happen here.
        database.getDatabase().update(adapter.getTableName(), values, where.toString(),
                args.toArray(new String[0]));
    }

    /**
     * Inserts a new row; an autoincrement key gets the new row id.
     */
    public void insert() {
        ModelAdapter<BaseModel> adapter = FlowManager.getModelAdapter(getClass());
        try (DatabaseStatement statement = new DatabaseStatement(FlowManager.getWritableDatabase()
                .getDatabase().compileStatement(adapter.getInsertStatementQuery()))) {
            adapter.bindToInsertStatement(statement, this, 0);
            adapter.updateAutoIncrement(this, statement.executeInsert());
        }
    }
}
