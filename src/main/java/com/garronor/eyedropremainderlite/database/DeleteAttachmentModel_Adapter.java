/*
 * Maps DeleteAttachmentModel to the SQLite table DeleteAttachmentModel, which has two TEXT
 * columns, fileId then title. Writes bind fields in that order and loadFromCursor reads them back
 * by name. exists and getPrimaryConditionClause identify a row by title only, not by fileId.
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

public final class DeleteAttachmentModel_Adapter extends ModelAdapter<DeleteAttachmentModel> {

  public DeleteAttachmentModel_Adapter(DatabaseHolder databaseHolder,
      DatabaseDefinition databaseDefinition_Adapter) {
    // databaseHolder is not used; only the definition is passed on.
    super(databaseDefinition_Adapter);
  }

  @Override
  public final Class<DeleteAttachmentModel> getModelClass() {
    return DeleteAttachmentModel.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return DeleteAttachmentModel_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, DeleteAttachmentModel model) {
    // Null fields become explicit SQL NULLs, so an update built from these values clears that
    // column instead of leaving it unchanged.
    if (model.fileId != null) {
      contentValues.put(DeleteAttachmentModel_Table.fileId.getCursorKey(), model.fileId);
    } else {
      contentValues.putNull(DeleteAttachmentModel_Table.fileId.getCursorKey());
    }
    if (model.title != null) {
      contentValues.put(DeleteAttachmentModel_Table.title.getCursorKey(), model.title);
    } else {
      contentValues.putNull(DeleteAttachmentModel_Table.title.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, DeleteAttachmentModel model) {
    // Updates reuse the insert mapping, writing both fileId and title.
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      DeleteAttachmentModel model, int start) {
    if (model.fileId != null) {
      // fileId binds to ?(1 + start) and title to ?(2 + start); bindToStatement passes start 0, so
      // they fill the two INSERT placeholders in order.
      statement.bindString(1 + start, model.fileId);
    } else {
      statement.bindNull(1 + start);
    }
    if (model.title != null) {
      statement.bindString(2 + start, model.title);
    } else {
      statement.bindNull(2 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, DeleteAttachmentModel model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, DeleteAttachmentModel model) {
    // A column missing from the cursor (index -1) or holding NULL resets the field to null.
    int index_fileId= cursor.getColumnIndex("fileId");
    if(index_fileId != -1 && !cursor.isNull(index_fileId)) {
      model.fileId = cursor.getString(index_fileId);
    } else {
      model.fileId = null;
    }
    int index_title= cursor.getColumnIndex("title");
    if(index_title != -1 && !cursor.isNull(index_title)) {
      model.title = cursor.getString(index_title);
    } else {
      model.title = null;
    }
  }

  @Override
  public final boolean exists(DeleteAttachmentModel model, DatabaseWrapper wrapper) {
    // True when at least one row shares the model's title.
    return new Select(Method.count()).from(DeleteAttachmentModel.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(DeleteAttachmentModel model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Rows with different fileId values but the same title count as the same row here.
    clause.and(DeleteAttachmentModel_Table.title.eq(model.title));
    return clause;
  }

  @Override
  public final DeleteAttachmentModel newInstance() {
    return new DeleteAttachmentModel();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return DeleteAttachmentModel_Table.getProperty(name);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `DeleteAttachmentModel`(`fileId`,`title`) VALUES (?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // title, not fileId, is the primary key, so a second insert with an existing title fails the
    // uniqueness constraint.
    return "CREATE TABLE IF NOT EXISTS `DeleteAttachmentModel`(`fileId` TEXT,`title` TEXT, PRIMARY KEY(`title`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Same SQL as getCompiledStatementQuery; both rely on the fileId, title order used by the bind
    // methods.
    return "INSERT INTO `DeleteAttachmentModel`(`fileId`,`title`) VALUES (?,?)";
  }

  @Override
  public final String getTableName() {
    return "`DeleteAttachmentModel`";
  }
}
