/*
 * Maps RemainderDetailsModel objects to and from rows of the `RemainderDetailsModel` SQLite table
 * for DBFlow. The same column list appears in several places that must agree: the creation query,
 * two insert queries, the ContentValues and statement binders, the cursor loader and
 * RemainderDetailsModel_Table. uniqueId is the auto-increment key. Plain inserts leave it out so
 * SQLite assigns it, and DBFlow writes the new value back through updateAutoIncrement. exists and
 * getPrimaryConditionClause then use it to find the row for updates and deletes. Every other
 * column is nullable TEXT, bound as NULL when its field is null.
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

public final class RemainderDetailsModel_Adapter extends ModelAdapter<RemainderDetailsModel> {
  public RemainderDetailsModel_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition_Database_Database) {
    super(databaseDefinition_Database_Database);
  }

  @Override
  public final Class<RemainderDetailsModel> getModelClass() {
    return RemainderDetailsModel.class;
  }

  @Override
  public final String getTableName() {
    return "`RemainderDetailsModel`";
  }

  /**
   * Receives the row id SQLite assigned after an insert and stores it in the model's int key
   * through intValue, so later updates and deletes target that row.
   */
  @Override
  public final void updateAutoIncrement(RemainderDetailsModel model, Number id) {
    model.uniqueId = id.intValue();
  }

  @Override
  public final Number getAutoIncrementingId(RemainderDetailsModel model) {
    return model.uniqueId;
  }

  /**
   * Returned without backticks, unlike getTableName, which includes them.
   */
  @Override
  public final String getAutoIncrementingColumnName() {
    return "uniqueId";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return RemainderDetailsModel_Table.getAllColumnProperties();
  }

  /**
   * Fills the 13 non-key columns in the same order as getInsertStatementQuery. A null field gets
   * an explicit putNull, so the key is still present and the column is written as NULL. This
   * matters for updates, where an absent key would leave the old value in place. uniqueId is left
   * out so SQLite picks it.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, RemainderDetailsModel model) {
    if (model.time_id != null) {
      values.put(RemainderDetailsModel_Table.time_id.getCursorKey(), model.time_id);
    } else {
      values.putNull(RemainderDetailsModel_Table.time_id.getCursorKey());
    }

    if (model.timing != null) {
      values.put(RemainderDetailsModel_Table.timing.getCursorKey(), model.timing);
    } else {
      values.putNull(RemainderDetailsModel_Table.timing.getCursorKey());
    }

    if (model.id != null) {
      values.put(RemainderDetailsModel_Table.id.getCursorKey(), model.id);
    } else {
      values.putNull(RemainderDetailsModel_Table.id.getCursorKey());
    }

    if (model.prescription_name != null) {
      values.put(RemainderDetailsModel_Table.prescription_name.getCursorKey(), model.prescription_name);
    } else {
      values.putNull(RemainderDetailsModel_Table.prescription_name.getCursorKey());
    }

    if (model.doctor_name != null) {
      values.put(RemainderDetailsModel_Table.doctor_name.getCursorKey(), model.doctor_name);
    } else {
      values.putNull(RemainderDetailsModel_Table.doctor_name.getCursorKey());
    }

    if (model.medicine != null) {
      values.put(RemainderDetailsModel_Table.medicine.getCursorKey(), model.medicine);
    } else {
      values.putNull(RemainderDetailsModel_Table.medicine.getCursorKey());
    }

    if (model.medicine_type != null) {
      values.put(RemainderDetailsModel_Table.medicine_type.getCursorKey(), model.medicine_type);
    } else {
      values.putNull(RemainderDetailsModel_Table.medicine_type.getCursorKey());
    }

    if (model.description != null) {
      values.put(RemainderDetailsModel_Table.description.getCursorKey(), model.description);
    } else {
      values.putNull(RemainderDetailsModel_Table.description.getCursorKey());
    }

    if (model.Time != null) {
      values.put(RemainderDetailsModel_Table.Time.getCursorKey(), model.Time);
    } else {
      values.putNull(RemainderDetailsModel_Table.Time.getCursorKey());
    }

    if (model.Start_date != null) {
      values.put(RemainderDetailsModel_Table.Start_date.getCursorKey(), model.Start_date);
    } else {
      values.putNull(RemainderDetailsModel_Table.Start_date.getCursorKey());
    }

    if (model.End_date != null) {
      values.put(RemainderDetailsModel_Table.End_date.getCursorKey(), model.End_date);
    } else {
      values.putNull(RemainderDetailsModel_Table.End_date.getCursorKey());
    }

    if (model.status != null) {
      values.put(RemainderDetailsModel_Table.status.getCursorKey(), model.status);
    } else {
      values.putNull(RemainderDetailsModel_Table.status.getCursorKey());
    }

    if (model.completed != null) {
      values.put(RemainderDetailsModel_Table.completed.getCursorKey(), model.completed);
    } else {
      values.putNull(RemainderDetailsModel_Table.completed.getCursorKey());
    }

  }

  /**
   * Adds uniqueId first and then delegates, so the values cover all 14 columns, as a write of a
   * whole row with a known key needs.
   */
  @Override
  public final void bindToContentValues(ContentValues values, RemainderDetailsModel model) {
    values.put(RemainderDetailsModel_Table.uniqueId.getCursorKey(), model.uniqueId);
    bindToInsertValues(values, model);
  }

  /**
   * Binds the 13 non-key columns at positions start+1 to start+13. With start 0 they fill
   * placeholders 1 to 13 of getInsertStatementQuery; bindToStatement passes 1, so they land on 2
   * to 14 after uniqueId. Reordering columns here must be mirrored in both insert queries and in
   * bindToInsertValues.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, RemainderDetailsModel model,
      int start) {
    if (model.time_id != null) {
      statement.bindString(start + 1, model.time_id);
    } else {
      statement.bindNull(start + 1);
    }

    if (model.timing != null) {
      statement.bindString(start + 2, model.timing);
    } else {
      statement.bindNull(start + 2);
    }

    if (model.id != null) {
      statement.bindString(start + 3, model.id);
    } else {
      statement.bindNull(start + 3);
    }

    if (model.prescription_name != null) {
      statement.bindString(start + 4, model.prescription_name);
    } else {
      statement.bindNull(start + 4);
    }

    if (model.doctor_name != null) {
      statement.bindString(start + 5, model.doctor_name);
    } else {
      statement.bindNull(start + 5);
    }

    if (model.medicine != null) {
      statement.bindString(start + 6, model.medicine);
    } else {
      statement.bindNull(start + 6);
    }

    if (model.medicine_type != null) {
      statement.bindString(start + 7, model.medicine_type);
    } else {
      statement.bindNull(start + 7);
    }

    if (model.description != null) {
      statement.bindString(start + 8, model.description);
    } else {
      statement.bindNull(start + 8);
    }

    if (model.Time != null) {
      statement.bindString(start + 9, model.Time);
    } else {
      statement.bindNull(start + 9);
    }

    if (model.Start_date != null) {
      statement.bindString(start + 10, model.Start_date);
    } else {
      statement.bindNull(start + 10);
    }

    if (model.End_date != null) {
      statement.bindString(start + 11, model.End_date);
    } else {
      statement.bindNull(start + 11);
    }

    if (model.status != null) {
      statement.bindString(start + 12, model.status);
    } else {
      statement.bindNull(start + 12);
    }

    if (model.completed != null) {
      statement.bindString(start + 13, model.completed);
    } else {
      statement.bindNull(start + 13);
    }

  }

  /**
   * Binds uniqueId at placeholder 1 of getCompiledStatementQuery. For example, a model with
   * uniqueId 7 binds 7 at 1, then time_id at 2 through completed at 14.
   */
  @Override
  public final void bindToStatement(DatabaseStatement statement, RemainderDetailsModel model) {
    statement.bindLong(1, model.uniqueId);
    bindToInsertStatement(statement, model, 1);
  }

  /**
   * Looks each column up by name, so the cursor's projection order does not matter. A column
   * missing from the cursor (index -1) or holding SQL NULL sets the field to null, or uniqueId to
   * 0. This overwrites any value the model already had, so a partial projection clears the fields
   * it omits.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, RemainderDetailsModel model) {
    int index_uniqueId = cursor.getColumnIndex("uniqueId");
    if (index_uniqueId != -1 && !cursor.isNull(index_uniqueId)) {
      model.uniqueId = cursor.getInt(index_uniqueId);
    } else {
      model.uniqueId = 0;
    }
    int index_time_id = cursor.getColumnIndex("time_id");
    if (index_time_id != -1 && !cursor.isNull(index_time_id)) {
      model.time_id = cursor.getString(index_time_id);
    } else {
      model.time_id = null;
    }
    int index_timing = cursor.getColumnIndex("timing");
    if (index_timing != -1 && !cursor.isNull(index_timing)) {
      model.timing = cursor.getString(index_timing);
    } else {
      model.timing = null;
    }
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getString(index_id);
    } else {
      model.id = null;
    }
    int index_prescription_name = cursor.getColumnIndex("prescription_name");
    if (index_prescription_name != -1 && !cursor.isNull(index_prescription_name)) {
      model.prescription_name = cursor.getString(index_prescription_name);
    } else {
      model.prescription_name = null;
    }
    int index_doctor_name = cursor.getColumnIndex("doctor_name");
    if (index_doctor_name != -1 && !cursor.isNull(index_doctor_name)) {
      model.doctor_name = cursor.getString(index_doctor_name);
    } else {
      model.doctor_name = null;
    }
    int index_medicine = cursor.getColumnIndex("medicine");
    if (index_medicine != -1 && !cursor.isNull(index_medicine)) {
      model.medicine = cursor.getString(index_medicine);
    } else {
      model.medicine = null;
    }
    int index_medicine_type = cursor.getColumnIndex("medicine_type");
    if (index_medicine_type != -1 && !cursor.isNull(index_medicine_type)) {
      model.medicine_type = cursor.getString(index_medicine_type);
    } else {
      model.medicine_type = null;
    }
    int index_description = cursor.getColumnIndex("description");
    if (index_description != -1 && !cursor.isNull(index_description)) {
      model.description = cursor.getString(index_description);
    } else {
      model.description = null;
    }
    int index_Time = cursor.getColumnIndex("Time");
    if (index_Time != -1 && !cursor.isNull(index_Time)) {
      model.Time = cursor.getString(index_Time);
    } else {
      model.Time = null;
    }
    int index_Start_date = cursor.getColumnIndex("Start_date");
    if (index_Start_date != -1 && !cursor.isNull(index_Start_date)) {
      model.Start_date = cursor.getString(index_Start_date);
    } else {
      model.Start_date = null;
    }
    int index_End_date = cursor.getColumnIndex("End_date");
    if (index_End_date != -1 && !cursor.isNull(index_End_date)) {
      model.End_date = cursor.getString(index_End_date);
    } else {
      model.End_date = null;
    }
    int index_status = cursor.getColumnIndex("status");
    if (index_status != -1 && !cursor.isNull(index_status)) {
      model.status = cursor.getString(index_status);
    } else {
      model.status = null;
    }
    int index_completed = cursor.getColumnIndex("completed");
    if (index_completed != -1 && !cursor.isNull(index_completed)) {
      model.completed = cursor.getString(index_completed);
    } else {
      model.completed = null;
    }
  }

  /**
   * A uniqueId of 0 or less returns false without querying, as on a new model or one loaded from a
   * NULL key. Otherwise it counts rows matching the key, so a model whose row was deleted also
   * reports false.
   */
  @Override
  public final boolean exists(RemainderDetailsModel model, DatabaseWrapper wrapper) {
    return model.uniqueId > 0 && new Select(Method.count()).from(RemainderDetailsModel.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  /**
   * Builds WHERE uniqueId = model.uniqueId. The key alone identifies a row, so updates and deletes
   * built from this clause touch at most one.
   */
  @Override
  public final ConditionGroup getPrimaryConditionClause(RemainderDetailsModel model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(RemainderDetailsModel_Table.uniqueId.eq(model.uniqueId));
    return clause;
  }

  @Override
  public final RemainderDetailsModel newInstance() {
    return new RemainderDetailsModel();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return RemainderDetailsModel_Table.getProperty(name);
  }

  /**
   * IF NOT EXISTS leaves an existing table untouched, so adding or changing a column here does not
   * alter a table already on the device. Every column except the key is TEXT.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `RemainderDetailsModel`(`uniqueId` INTEGER PRIMARY KEY AUTOINCREMENT,`time_id` TEXT,`timing` TEXT,`id` TEXT,`prescription_name` TEXT,`doctor_name` TEXT,`medicine` TEXT,`medicine_type` TEXT,`description` TEXT,`Time` TEXT,`Start_date` TEXT,`End_date` TEXT,`status` TEXT,`completed` TEXT);";
  }

  /**
   * Inserts a full row with uniqueId as placeholder 1, 14 placeholders in all; paired with
   * bindToStatement.
   */
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `RemainderDetailsModel`(`uniqueId`,`time_id`,`timing`,`id`,`prescription_name`,`doctor_name`,`medicine`,`medicine_type`,`description`,`Time`,`Start_date`,`End_date`,`status`,`completed`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * Omits uniqueId so SQLite assigns it, leaving 13 placeholders; paired with
   * bindToInsertStatement at start 0.
   */
  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `RemainderDetailsModel`(`time_id`,`timing`,`id`,`prescription_name`,`doctor_name`,`medicine`,`medicine_type`,`description`,`Time`,`Start_date`,`End_date`,`status`,`completed`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }
}
