/*
 * Maps AddAttachmentModel to the SQLite table AddAttachmentModel through DBFlow's ModelAdapter
 * contract. Writes go through bindToInsertValues or bindToInsertStatement, reads through
 * loadFromCursor, and identity checks through getPrimaryConditionClause, which keys on title
 * alone. The column order title, attachmentFile, createdDate is shared by the insert SQL, the
 * statement bind positions and AddAttachmentModel_Table.getAllColumnProperties, so all three must
 * change together.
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

public final class AddAttachmentModel_Adapter extends ModelAdapter<AddAttachmentModel> {

  public AddAttachmentModel_Adapter(DatabaseHolder databaseHolder, DatabaseDefinition databaseDefinition_Adapter) {
    // Only the database definition reaches the superclass; databaseHolder is not used here.
    super(databaseDefinition_Adapter);
  }

  @Override
  public final Class<AddAttachmentModel> getModelClass() {
    return AddAttachmentModel.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return AddAttachmentModel_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, AddAttachmentModel model) {
    // A null field is written as an explicit SQL NULL with putNull rather than left out, so an
    // update built from these values clears that column.
    if (model.title != null) {
      contentValues.put(AddAttachmentModel_Table.title.getCursorKey(), model.title);
    } else {
      contentValues.putNull(AddAttachmentModel_Table.title.getCursorKey());
    }
    if (model.attachmentFile != null) {
      contentValues.put(AddAttachmentModel_Table.attachmentFile.getCursorKey(), model.attachmentFile);
    } else {
      contentValues.putNull(AddAttachmentModel_Table.attachmentFile.getCursorKey());
    }
    if (model.createdDate != null) {
      contentValues.put(AddAttachmentModel_Table.createdDate.getCursorKey(), model.createdDate);
    } else {
      contentValues.putNull(AddAttachmentModel_Table.createdDate.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, AddAttachmentModel model) {
    // Updates reuse the insert mapping, so the title key column is also rewritten with the model's
    // current value.
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, AddAttachmentModel model, int start) {
    if (model.title != null) {
      // Placeholders are 1-based and offset by start: with start 0, title binds to ?1,
      // attachmentFile to ?2 and createdDate to ?3, matching the column order in the INSERT query.
      statement.bindString(1 + start, model.title);
    } else {
      statement.bindNull(1 + start);
    }
    if (model.attachmentFile != null) {
      statement.bindString(2 + start, model.attachmentFile);
    } else {
      statement.bindNull(2 + start);
    }
    if (model.createdDate != null) {
      statement.bindString(3 + start, model.createdDate);
    } else {
      statement.bindNull(3 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, AddAttachmentModel model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, AddAttachmentModel model) {
    // Columns are looked up by name, so a cursor lacking a column (index -1) or holding NULL sets
    // that field to null instead of keeping its previous value.
    int index_title= cursor.getColumnIndex("title");
    if(index_title != -1 && !cursor.isNull(index_title)) {
      model.title = cursor.getString(index_title);
    } else {
      model.title = null;
    }
    int index_attachmentFile= cursor.getColumnIndex("attachmentFile");
    if(index_attachmentFile != -1 && !cursor.isNull(index_attachmentFile)) {
      model.attachmentFile = cursor.getString(index_attachmentFile);
    } else {
      model.attachmentFile = null;
    }
    int index_createdDate= cursor.getColumnIndex("createdDate");
    if(index_createdDate != -1 && !cursor.isNull(index_createdDate)) {
      model.createdDate = cursor.getString(index_createdDate);
    } else {
      model.createdDate = null;
    }
  }

  @Override
  public final boolean exists(AddAttachmentModel model, DatabaseWrapper wrapper) {
    // Counts rows whose title equals the model's title; any count above zero means the row exists.
    return new Select(Method.count()).from(AddAttachmentModel.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(AddAttachmentModel model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Only title identifies a row, matching PRIMARY KEY(title) in the creation query, so two
    // attachments with the same title are treated as the same row.
    clause.and(AddAttachmentModel_Table.title.eq(model.title));
    return clause;
  }

  @Override
  public final AddAttachmentModel newInstance() {
    return new AddAttachmentModel();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return AddAttachmentModel_Table.getProperty(name);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `AddAttachmentModel`(`title`,`attachmentFile`,`createdDate`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // All three columns are TEXT; because title is the primary key, inserting a second row with an
    // existing title fails the uniqueness constraint.
    return "CREATE TABLE IF NOT EXISTS `AddAttachmentModel`(`title` TEXT,`attachmentFile` TEXT,`createdDate` TEXT, PRIMARY KEY(`title`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `AddAttachmentModel`(`title`,`attachmentFile`,`createdDate`) VALUES (?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`AddAttachmentModel`";
  }
}
