/*
 * Maps MedicationTypeModel objects to and from the MedicationTypeModel table. It puts the key and
 * three text fields into ContentValues or into insert statement placeholders, reads them back from
 * a Cursor, and supplies the CREATE and INSERT SQL. Here the column order is _id, type_en,
 * type_sp, type_ta, with type_sp before type_ta. The SQL strings, the bind indexes and
 * MedicationTypeModel_Table.getAllColumnProperties all follow it.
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

public final class MedicationTypeModel_Adapter extends ModelAdapter<MedicationTypeModel> {
  /**
   * Creates an instance of this adapter
   */
  public MedicationTypeModel_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    // The holder parameter goes unused; the base adapter receives only the definition.
    super(databaseDefinition);
  }

  @Override
  public final Class<MedicationTypeModel> getModelClass() {
    return MedicationTypeModel.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return MedicationTypeModel_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(android.content.ContentValues values,
      MedicationTypeModel model) {
    // _id is always written, as 0 if never set. A null type string is stored as an explicit null
    // value under its key.
    values.put(MedicationTypeModel_Table._id.getCursorKey(), model._id);
    if (model.type_en != null) {
      values.put(MedicationTypeModel_Table.type_en.getCursorKey(), model.type_en);
    } else {
      values.putNull(MedicationTypeModel_Table.type_en.getCursorKey());
    }
    if (model.type_sp != null) {
      values.put(MedicationTypeModel_Table.type_sp.getCursorKey(), model.type_sp);
    } else {
      values.putNull(MedicationTypeModel_Table.type_sp.getCursorKey());
    }
    if (model.type_ta != null) {
      values.put(MedicationTypeModel_Table.type_ta.getCursorKey(), model.type_ta);
    } else {
      values.putNull(MedicationTypeModel_Table.type_ta.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(android.content.ContentValues values,
      MedicationTypeModel model) {
    // Writes of any kind reuse the insert values, _id included.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, MedicationTypeModel model,
      int start) {
    // Indexes are one-based plus start. For start 0: _id at 1, type_en at 2, type_sp at 3, type_ta
    // at 4, following the insert SQL's column order.
    statement.bindLong(1 + start, model._id);
    if (model.type_en != null) {
      statement.bindString(2 + start, model.type_en);
    } else {
      statement.bindNull(2 + start);
    }
    if (model.type_sp != null) {
      statement.bindString(3 + start, model.type_sp);
    } else {
      statement.bindNull(3 + start);
    }
    if (model.type_ta != null) {
      statement.bindString(4 + start, model.type_ta);
    } else {
      statement.bindNull(4 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, MedicationTypeModel model) {
    // A start of 0 aligns with the insert query's placeholders 1 to 4.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, MedicationTypeModel model) {
    // Columns are found by name, so cursor order is irrelevant. An absent (-1) or NULL column
    // gives 0 for _id and null for a type string, replacing any previous value.
    int index__id = cursor.getColumnIndex("_id");
    if (index__id != -1 && !cursor.isNull(index__id)) {
      model._id = cursor.getLong(index__id);
    } else {
      model._id = 0;
    }
    int indextype_en = cursor.getColumnIndex("type_en");
    if (indextype_en != -1 && !cursor.isNull(indextype_en)) {
      model.type_en = cursor.getString(indextype_en);
    } else {
      model.type_en = null;
    }
    int indextype_sp = cursor.getColumnIndex("type_sp");
    if (indextype_sp != -1 && !cursor.isNull(indextype_sp)) {
      model.type_sp = cursor.getString(indextype_sp);
    } else {
      model.type_sp = null;
    }
    int indextype_ta = cursor.getColumnIndex("type_ta");
    if (indextype_ta != -1 && !cursor.isNull(indextype_ta)) {
      model.type_ta = cursor.getString(indextype_ta);
    } else {
      model.type_ta = null;
    }
  }

  @Override
  public final boolean exists(MedicationTypeModel model, DatabaseWrapper wrapper) {
    // Counts rows whose _id equals the model's; with _id still 0 this is true only if a stored row
    // has key 0.
    return new Select(Method.count())
    .from(MedicationTypeModel.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(MedicationTypeModel model) {
    ConditionGroup clause = ConditionGroup.clause();
    // _id is the sole key column, in line with the table's PRIMARY KEY.
    clause.and(MedicationTypeModel_Table._id.eq(model._id));
    return clause;
  }

  @Override
  public final MedicationTypeModel newInstance() {
    return new MedicationTypeModel();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return MedicationTypeModel_Table.getProperty(name);
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The placeholder order must match the indexes bound in bindToInsertStatement, including
    // type_sp before type_ta.
    return "INSERT INTO `MedicationTypeModel`(`_id`,`type_en`,`type_sp`,`type_ta`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS leaves an existing table, and its current columns, untouched.
    return "CREATE TABLE IF NOT EXISTS `MedicationTypeModel`(`_id` INTEGER,`type_en` TEXT,`type_sp` TEXT,`type_ta` TEXT, PRIMARY KEY(`_id`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `MedicationTypeModel`(`_id`,`type_en`,`type_sp`,`type_ta`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`MedicationTypeModel`";
  }
}
