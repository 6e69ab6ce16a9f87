/*
 * Converts MyAttachmentModel objects to and from rows of a four-column text table. The two write
 * paths set id, name, image and date in ContentValues or in numbered statement slots, and
 * loadFromCursor reads the same columns back by name. The row's identity is its name, not its id:
 * getPrimaryConditionClause builds the name match that exists uses to count rows. The update-side
 * binders delegate to the insert-side ones, so every write sets all four columns.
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
public final class MyAttachmentModel_Adapter extends ModelAdapter<MyAttachmentModel> {
  public MyAttachmentModel_Adapter(DatabaseHolder databaseHolder, DatabaseDefinition databaseDefinition) {
    // Only the database definition reaches ModelAdapter; the holder argument is not used here.
    super(databaseDefinition);
  }

  @Override
  public final Class<MyAttachmentModel> getModelClass() { return MyAttachmentModel.class; }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return MyAttachmentModel_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, MyAttachmentModel model) {
    // Each null field writes an explicit null, so the ContentValues always carries all four keys
    // and an update clears the stored value.
    if (model.id != null) {
      contentValues.put(MyAttachmentModel_Table.id.getCursorKey(), model.id);
    } else {
      contentValues.putNull(MyAttachmentModel_Table.id.getCursorKey());
    }

    if (model.name != null) {
      contentValues.put(MyAttachmentModel_Table.name.getCursorKey(), model.name);
    } else {
      contentValues.putNull(MyAttachmentModel_Table.name.getCursorKey());
    }

    if (model.image != null) {
      contentValues.put(MyAttachmentModel_Table.image.getCursorKey(), model.image);
    } else {
      contentValues.putNull(MyAttachmentModel_Table.image.getCursorKey());
    }

    if (model.date != null) {
      contentValues.put(MyAttachmentModel_Table.date.getCursorKey(), model.date);
    } else {
      contentValues.putNull(MyAttachmentModel_Table.date.getCursorKey());
    }

  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, MyAttachmentModel model) {
    // Updates reuse the insert binding, so an update also rewrites name, the key column.
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement,
      MyAttachmentModel model, int start) {
    if (model.id != null) {
      // Slots 1 to 4 follow the column order of the INSERT query, shifted by start; with start 0,
      // id binds at 1 and date at 4.
      databaseStatement.bindString(1 + start, model.id);
    } else {
      databaseStatement.bindNull(1 + start);
    }

    if (model.name != null) {
      databaseStatement.bindString(2 + start, model.name);
    } else {
      databaseStatement.bindNull(2 + start);
    }

    if (model.image != null) {
      databaseStatement.bindString(3 + start, model.image);
    } else {
      databaseStatement.bindNull(3 + start);
    }

    if (model.date != null) {
      databaseStatement.bindString(4 + start, model.date);
    } else {
      databaseStatement.bindNull(4 + start);
    }

  }

  @Override
  public final void bindToStatement(DatabaseStatement databaseStatement, MyAttachmentModel model) {
    // An offset of 0 puts the first column in slot 1.
    bindToInsertStatement(databaseStatement, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, MyAttachmentModel model) {
    // getColumnIndex returns -1 when the cursor lacks the column, for example a query selecting
    // only name; the field is then set to null rather than keeping an older value.
    int index_id = cursor.getColumnIndex("id");
    if(index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getString(index_id);
    } else {
      model.id = null;
    }

    int index_name = cursor.getColumnIndex("name");
    if(index_name != -1 && !cursor.isNull(index_name)) {
      model.name = cursor.getString(index_name);
    } else {
      model.name = null;
    }

    int index_image = cursor.getColumnIndex("image");
    if(index_image != -1 && !cursor.isNull(index_image)) {
      model.image = cursor.getString(index_image);
    } else {
      model.image = null;
    }

    int index_date = cursor.getColumnIndex("date");
    if(index_date != -1 && !cursor.isNull(index_date)) {
      model.date = cursor.getString(index_date);
    } else {
      model.date = null;
    }

  }

  @Override
  public final boolean exists(MyAttachmentModel model, DatabaseWrapper databaseWrapper) {
    // Counts rows whose name equals the model's name; one or more gives true.
    return new Select(Method.count()).from(MyAttachmentModel.class).where(getPrimaryConditionClause(model)).count(databaseWrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(MyAttachmentModel model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Matches only on name because the creation query makes name the primary key; two models
    // sharing a name refer to the same row.
    clause.and(MyAttachmentModel_Table.name.eq(model.name));
    return clause;
  }

  @Override
  public final MyAttachmentModel newInstance() {
    return new MyAttachmentModel();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return MyAttachmentModel_Table.getProperty(name);
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Same text as getInsertStatementQuery; the four placeholders take values in the order
    // bindToInsertStatement fills them.
    return "INSERT INTO `MyAttachmentModel`(`id`,`name`,`image`,`date`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // Only name is constrained; several rows may share the same id.
    return "CREATE TABLE IF NOT EXISTS `MyAttachmentModel`(`id` TEXT,`name` TEXT,`image` TEXT,`date` TEXT, PRIMARY KEY(`name`)"
        + ");";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `MyAttachmentModel`(`id`,`name`,`image`,`date`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`MyAttachmentModel`";
  }
}
