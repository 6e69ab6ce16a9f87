/*
 * Converts PrescribedReasonModel objects to and from rows of a table keyed by the integer _id with
 * three text columns. The insert-side binders set every column, and the update-side ones delegate
 * to them, so each write covers all four. loadFromCursor reads columns back by name.
 * getPrimaryConditionClause builds the _id match that exists uses to count rows, so identity rests
 * on _id alone.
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

/**
 * This is generated code. Please do not modify
 */
public final class PrescribedReasonModel_Adapter extends ModelAdapter<PrescribedReasonModel> {
  public PrescribedReasonModel_Adapter(DatabaseHolder databaseHolder,
      DatabaseDefinition databaseDefinition) {
    // Only the database definition reaches ModelAdapter; the holder argument is not used here.
    super(databaseDefinition);
  }

  @Override
  public final Class<PrescribedReasonModel> getModelClass() { return PrescribedReasonModel.class; }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return PrescribedReasonModel_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, PrescribedReasonModel model) {
    // _id is a primitive long, so it is always written with no null branch; a model whose id was
    // never set writes 0.
    contentValues.put(PrescribedReasonModel_Table._id.getCursorKey(), model._id);

    // Null text fields write explicit nulls, so an update clears stored text rather than keeping
    // it.
    if (model.reason_en != null) {
      contentValues.put(PrescribedReasonModel_Table.reason_en.getCursorKey(), model.reason_en);
    } else {
      contentValues.putNull(PrescribedReasonModel_Table.reason_en.getCursorKey());
    }

    if (model.reason_ta != null) {
      contentValues.put(PrescribedReasonModel_Table.reason_ta.getCursorKey(), model.reason_ta);
    } else {
      contentValues.putNull(PrescribedReasonModel_Table.reason_ta.getCursorKey());
    }

    if (model.reason_sp != null) {
      contentValues.put(PrescribedReasonModel_Table.reason_sp.getCursorKey(), model.reason_sp);
    } else {
      contentValues.putNull(PrescribedReasonModel_Table.reason_sp.getCursorKey());
    }

  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, PrescribedReasonModel model) {
    // Updates reuse the insert binding, so _id is rewritten along with the text columns.
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement,
      PrescribedReasonModel model, int start) {
    // Slots 1 to 4 follow the INSERT column order shifted by start; with start 0, _id binds at 1
    // and reason_sp at 4.
    databaseStatement.bindLong(1 + start, model._id);
    if (model.reason_en != null) {
      databaseStatement.bindString(2 + start, model.reason_en);
    } else {
      databaseStatement.bindNull(2 + start);
    }

    if (model.reason_ta != null) {
      databaseStatement.bindString(3 + start, model.reason_ta);
    } else {
      databaseStatement.bindNull(3 + start);
    }

    if (model.reason_sp != null) {
      databaseStatement.bindString(4 + start, model.reason_sp);
    } else {
      databaseStatement.bindNull(4 + start);
    }

  }

  @Override
  public final void bindToStatement(DatabaseStatement databaseStatement, PrescribedReasonModel model) {
    // An offset of 0 puts _id in slot 1.
    bindToInsertStatement(databaseStatement, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, PrescribedReasonModel model) {
    // A missing column returns -1; both that case and a null value give _id 0, so a loaded 0
    // cannot be told apart from an absent key.
    int index__id = cursor.getColumnIndex("_id");
    if(index__id != -1 && !cursor.isNull(index__id)) {
      model._id = cursor.getLong(index__id);
    } else {
      model._id = 0;
    }

    int index_reason_en = cursor.getColumnIndex("reason_en");
    if(index_reason_en != -1 && !cursor.isNull(index_reason_en)) {
      model.reason_en = cursor.getString(index_reason_en);
    } else {
      model.reason_en = null;
    }

    int index_reason_ta = cursor.getColumnIndex("reason_ta");
    if(index_reason_ta != -1 && !cursor.isNull(index_reason_ta)) {
      model.reason_ta = cursor.getString(index_reason_ta);
    } else {
      model.reason_ta = null;
    }

    int index_reason_sp = cursor.getColumnIndex("reason_sp");
    if(index_reason_sp != -1 && !cursor.isNull(index_reason_sp)) {
      model.reason_sp = cursor.getString(index_reason_sp);
    } else {
      model.reason_sp = null;
    }

  }

  @Override
  public final boolean exists(PrescribedReasonModel model, DatabaseWrapper databaseWrapper) {
    // True when at least one row has this model's _id.
    return new Select(Method.count()).from(PrescribedReasonModel.class).where(getPrimaryConditionClause(model)).count(databaseWrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(PrescribedReasonModel model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Two models with the same _id, including two unset ones both at 0, are treated as the same
    // row.
    clause.and(PrescribedReasonModel_Table._id.eq(model._id));
    return clause;
  }

  @Override
  public final PrescribedReasonModel newInstance() {
    return new PrescribedReasonModel();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return PrescribedReasonModel_Table.getProperty(name);
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The placeholder order must stay in step with bindToInsertStatement.
    return "INSERT INTO `PrescribedReasonModel`(`_id`,`reason_en`,`reason_ta`,`reason_sp`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // With _id as primary key, inserting a second model whose _id was left at 0 collides with the
    // first.
    return "CREATE TABLE IF NOT EXISTS `PrescribedReasonModel`(`_id` INTEGER,`reason_en` TEXT,`reason_ta` TEXT,`reason_sp` TEXT, PRIMARY KEY(`_id`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `PrescribedReasonModel`(`_id`,`reason_en`,`reason_ta`,`reason_sp`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    // Returns the name already wrapped in backticks.
    return "`PrescribedReasonModel`";
  }
}
