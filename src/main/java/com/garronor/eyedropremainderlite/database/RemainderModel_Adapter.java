/*
 * Maps RemainderModel objects to and from rows of the RemainderModel SQLite table for the DBFlow
 * library. Writes go through either ContentValues or a prepared statement. Each path fills the
 * five text columns in one fixed order, and puts the key column in front only when the row's id
 * must be written explicitly. Reads copy each cursor column back into the model's public fields.
 * The table key doubles as the auto-increment id that DBFlow sets after an insert, and column
 * names and property objects come from RemainderModel_Table.
 */
package com.garronor.eyedropremainderlite.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class RemainderModel_Adapter extends ModelAdapter<RemainderModel> {

    public RemainderModel_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<RemainderModel> getModelClass() {
        return RemainderModel.class;
    }

    /**
     * Stores the row id SQLite assigned after an insert; intValue() keeps only the low 32 bits, so
     * the id is held as an int.
     */
    @Override
    public final void updateAutoIncrement(RemainderModel model, Number id) {
        model.uniqueId = id.intValue();
    }

    @Override
    public final Number getAutoIncrementingId(RemainderModel model) {
        return model.uniqueId;
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return RemainderModel_Table.getAllColumnProperties();
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "uniqueId";
    }

    @Override
    public final String getTableName() {
        return "`RemainderModel`";
    }

    /**
     * Binds the five non-key columns for an insert and leaves uniqueId out, so SQLite's
     * AUTOINCREMENT chooses it. A null field is put as an explicit SQL NULL rather than being
     * omitted, so every column is always named in the values.
     */
    @Override
    public final void bindToInsertValues(ContentValues values, RemainderModel model) {
        if (model.dateValue != null) {
            values.put(RemainderModel_Table.dateValue.getCursorKey(), model.dateValue);
        } else {
            values.putNull(RemainderModel_Table.dateValue.getCursorKey());
        }
        if (model.totalMedicine != null) {
            values.put(RemainderModel_Table.totalMedicine.getCursorKey(), model.totalMedicine);
        } else {
            values.putNull(RemainderModel_Table.totalMedicine.getCursorKey());
        }
        if (model.medicineType != null) {
            values.put(RemainderModel_Table.medicineType.getCursorKey(), model.medicineType);
        } else {
            values.putNull(RemainderModel_Table.medicineType.getCursorKey());
        }
        if (model.medicineCount != null) {
            values.put(RemainderModel_Table.medicineCount.getCursorKey(), model.medicineCount);
        } else {
            values.putNull(RemainderModel_Table.medicineCount.getCursorKey());
        }
        if (model.medicineIdValue != null) {
            values.put(RemainderModel_Table.medicineIdValue.getCursorKey(), model.medicineIdValue);
        } else {
            values.putNull(RemainderModel_Table.medicineIdValue.getCursorKey());
        }
    }

    /**
     * Puts uniqueId first and then the same five columns as the insert values, for cases where the
     * row's existing key must be written as well.
     */
    @Override
    public final void bindToContentValues(ContentValues values, RemainderModel model) {
        values.put(RemainderModel_Table.uniqueId.getCursorKey(), model.uniqueId);
        bindToInsertValues(values, model);
    }

    /**
     * Binds the five text columns at positions start+1 to start+5. With start 0 they fill the five
     * placeholders of getInsertStatementQuery, so this order must match the column order in both
     * insert queries.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, RemainderModel model, int start) {
        if (model.dateValue != null) {
            statement.bindString(1 + start, model.dateValue);
        } else {
            statement.bindNull(1 + start);
        }
        if (model.totalMedicine != null) {
            statement.bindString(2 + start, model.totalMedicine);
        } else {
            statement.bindNull(2 + start);
        }
        if (model.medicineType != null) {
            statement.bindString(3 + start, model.medicineType);
        } else {
            statement.bindNull(3 + start);
        }
        if (model.medicineCount != null) {
            statement.bindString(4 + start, model.medicineCount);
        } else {
            statement.bindNull(4 + start);
        }
        if (model.medicineIdValue != null) {
            statement.bindString(5 + start, model.medicineIdValue);
        } else {
            statement.bindNull(5 + start);
        }
    }

    /**
     * Binds uniqueId at position 1 and shifts the other columns by one. For the six-placeholder
     * compiled query, dateValue lands at 2 and medicineIdValue at 6.
     */
    @Override
    public final void bindToStatement(DatabaseStatement statement, RemainderModel model) {
        statement.bindLong(1, model.uniqueId);
        bindToInsertStatement(statement, model, 1);
    }

    /**
     * Looks each column up by name, so it works with any projection. A column absent from the
     * cursor (index -1) or holding NULL resets the field to 0 or null instead of keeping its
     * previous value.
     */
    @Override
    public final void loadFromCursor(Cursor cursor, RemainderModel model) {
        int index_uniqueId = cursor.getColumnIndex("uniqueId");
        if (index_uniqueId != -1 && !cursor.isNull(index_uniqueId)) {
            model.uniqueId = cursor.getInt(index_uniqueId);
        } else {
            model.uniqueId = 0;
        }
        int index_dateValue = cursor.getColumnIndex("dateValue");
        if (index_dateValue != -1 && !cursor.isNull(index_dateValue)) {
            model.dateValue = cursor.getString(index_dateValue);
        } else {
            model.dateValue = null;
        }
        int index_totalMedicine = cursor.getColumnIndex("totalMedicine");
        if (index_totalMedicine != -1 && !cursor.isNull(index_totalMedicine)) {
            model.totalMedicine = cursor.getString(index_totalMedicine);
        } else {
            model.totalMedicine = null;
        }
        int index_medicineType = cursor.getColumnIndex("medicineType");
        if (index_medicineType != -1 && !cursor.isNull(index_medicineType)) {
            model.medicineType = cursor.getString(index_medicineType);
        } else {
            model.medicineType = null;
        }
        int index_medicineCount = cursor.getColumnIndex("medicineCount");
        if (index_medicineCount != -1 && !cursor.isNull(index_medicineCount)) {
            model.medicineCount = cursor.getString(index_medicineCount);
        } else {
            model.medicineCount = null;
        }
        int index_medicineIdValue = cursor.getColumnIndex("medicineIdValue");
        if (index_medicineIdValue != -1 && !cursor.isNull(index_medicineIdValue)) {
            model.medicineIdValue = cursor.getString(index_medicineIdValue);
        } else {
            model.medicineIdValue = null;
        }
    }

    /**
     * An id of 0 or less counts as not yet saved and returns false without a query. Otherwise it
     * runs a COUNT query with WHERE uniqueId = id and reports whether any row matched.
     */
    @Override
    public final boolean exists(RemainderModel model, DatabaseWrapper wrapper) {
        return model.uniqueId > 0 && new Select(Method.count()).from(RemainderModel.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    /**
     * Identifies a row by uniqueId alone; exists uses this clause for its count query.
     */
    @Override
    public final ConditionGroup getPrimaryConditionClause(RemainderModel model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(RemainderModel_Table.uniqueId.eq(model.uniqueId));
        return clause;
    }

    /**
     * Every non-key column, the counts included, is TEXT, which is why the model holds them as
     * strings and the binders use bindString.
     */
    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `RemainderModel`(`uniqueId` INTEGER PRIMARY KEY AUTOINCREMENT,`dateValue` TEXT,`totalMedicine` TEXT,`medicineType` TEXT,`medicineCount` TEXT,`medicineIdValue` TEXT);";
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `RemainderModel`(`dateValue`,`totalMedicine`,`medicineType`,`medicineCount`,`medicineIdValue`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `RemainderModel`(`uniqueId`,`dateValue`,`totalMedicine`,`medicineType`,`medicineCount`,`medicineIdValue`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final RemainderModel newInstance() {
        return new RemainderModel();
    }

    @Override
    public final BaseProperty getProperty(String columnName) {
        return RemainderModel_Table.getProperty(columnName);
    }

}
