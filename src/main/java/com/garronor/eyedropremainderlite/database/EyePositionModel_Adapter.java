/*
 * Maps EyePositionModel objects to and from the EyePositionModel table. It writes the four fields
 * into ContentValues or a prepared statement, reads them back from a Cursor, and supplies the
 * CREATE and INSERT SQL. Three things share one column order (_id, position_en, position_ta,
 * position_sp): the insert SQL, the bind positions, and
 * EyePositionModel_Table.getAllColumnProperties. A column added or moved must change all three
 * together.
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

public final class EyePositionModel_Adapter extends ModelAdapter<EyePositionModel> {
  /**
   * Creates an instance of this adapter
   */
  public EyePositionModel_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    // The holder argument is not used; only the database definition reaches the base adapter.
    super(databaseDefinition);
  }

  @Override
  public final Class<EyePositionModel> getModelClass() {
    return EyePositionModel.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return EyePositionModel_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(android.content.ContentValues values,
      EyePositionModel model) {
    // _id is a primitive long, so it is always written, as 0 when never set, never as null. Each
    // text field writes an explicit null so its key is still present in the values.
    values.put(EyePositionModel_Table._id.getCursorKey(), model._id);
    if (model.position_en != null) {
      values.put(EyePositionModel_Table.position_en.getCursorKey(), model.position_en);
    } else {
      values.putNull(EyePositionModel_Table.position_en.getCursorKey());
    }
    if (model.position_ta != null) {
      values.put(EyePositionModel_Table.position_ta.getCursorKey(), model.position_ta);
    } else {
      values.putNull(EyePositionModel_Table.position_ta.getCursorKey());
    }
    if (model.position_sp != null) {
      values.put(EyePositionModel_Table.position_sp.getCursorKey(), model.position_sp);
    } else {
      values.putNull(EyePositionModel_Table.position_sp.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(android.content.ContentValues values,
      EyePositionModel model) {
    // Values for any write are the same as for insert, _id included.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, EyePositionModel model,
      int start) {
    // Bind indexes are one-based and shifted by start. With start 0, _id goes to index 1 and
    // position_sp to 4, matching the four placeholders of the insert query.
    statement.bindLong(1 + start, model._id);
    if (model.position_en != null) {
      statement.bindString(2 + start, model.position_en);
    } else {
      statement.bindNull(2 + start);
    }
    if (model.position_ta != null) {
      statement.bindString(3 + start, model.position_ta);
    } else {
      statement.bindNull(3 + start);
    }
    if (model.position_sp != null) {
      statement.bindString(4 + start, model.position_sp);
    } else {
      statement.bindNull(4 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, EyePositionModel model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, EyePositionModel model) {
    // Columns are looked up by name, so any column order or subset works. A missing column (index
    // -1) or a SQL NULL sets _id to 0 or a text field to null, clearing any earlier value on a
    // reused model.
    int index__id = cursor.getColumnIndex("_id");
    if (index__id != -1 && !cursor.isNull(index__id)) {
      model._id = cursor.getLong(index__id);
    } else {
      model._id = 0;
    }
    int indexposition_en = cursor.getColumnIndex("position_en");
    if (indexposition_en != -1 && !cursor.isNull(indexposition_en)) {
      model.position_en = cursor.getString(indexposition_en);
    } else {
      model.position_en = null;
    }
    int indexposition_ta = cursor.getColumnIndex("position_ta");
    if (indexposition_ta != -1 && !cursor.isNull(indexposition_ta)) {
      model.position_ta = cursor.getString(indexposition_ta);
    } else {
      model.position_ta = null;
    }
    int indexposition_sp = cursor.getColumnIndex("position_sp");
    if (indexposition_sp != -1 && !cursor.isNull(indexposition_sp)) {
      model.position_sp = cursor.getString(indexposition_sp);
    } else {
      model.position_sp = null;
    }
  }

  @Override
  public final boolean exists(EyePositionModel model, DatabaseWrapper wrapper) {
    // Counts rows matching the _id clause; a model whose _id is 0 counts as existing only if a row
    // with key 0 is stored.
    return new Select(Method.count())
    .from(EyePositionModel.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(EyePositionModel model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Only _id forms the key, matching PRIMARY KEY(`_id`) in the creation query.
    clause.and(EyePositionModel_Table._id.eq(model._id));
    return clause;
  }

  @Override
  public final EyePositionModel newInstance() {
    return new EyePositionModel();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return EyePositionModel_Table.getProperty(name);
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Placeholder order must stay in step with the bind positions in bindToInsertStatement.
    return "INSERT INTO `EyePositionModel`(`_id`,`position_en`,`position_ta`,`position_sp`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes this do nothing when the table is already there, so an existing table
    // keeps its old columns.
    return "CREATE TABLE IF NOT EXISTS `EyePositionModel`(`_id` INTEGER,`position_en` TEXT,`position_ta` TEXT,`position_sp` TEXT, PRIMARY KEY(`_id`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `EyePositionModel`(`_id`,`position_en`,`position_ta`,`position_sp`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`EyePositionModel`";
  }
}
