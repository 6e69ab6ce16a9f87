/*
 * Maps InstructionModel objects to and from the InstructionModel table. It copies the key and
 * three text fields into ContentValues or into the placeholders of a prepared insert, fills a
 * model from a Cursor, and supplies the CREATE and INSERT SQL. The column order _id,
 * instrction_en, instruction_ta, instruction_sp is shared by the SQL strings, the bind indexes and
 * InstructionModel_Table.getAllColumnProperties, so all of them must change together.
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

public final class InstructionModel_Adapter extends ModelAdapter<InstructionModel> {
  /**
   * Creates an instance of this adapter
   */
  public InstructionModel_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    // Only the database definition is passed on; holder is ignored.
    super(databaseDefinition);
  }

  @Override
  public final Class<InstructionModel> getModelClass() {
    return InstructionModel.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return InstructionModel_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(android.content.ContentValues values, InstructionModel model) {
    // The long _id is put unconditionally, 0 when unset. Each null string becomes an explicit null
    // entry rather than being left out.
    values.put(InstructionModel_Table._id.getCursorKey(), model._id);
    if (model.instrction_en != null) {
      values.put(InstructionModel_Table.instrction_en.getCursorKey(), model.instrction_en);
    } else {
      values.putNull(InstructionModel_Table.instrction_en.getCursorKey());
    }
    if (model.instruction_ta != null) {
      values.put(InstructionModel_Table.instruction_ta.getCursorKey(), model.instruction_ta);
    } else {
      values.putNull(InstructionModel_Table.instruction_ta.getCursorKey());
    }
    if (model.instruction_sp != null) {
      values.put(InstructionModel_Table.instruction_sp.getCursorKey(), model.instruction_sp);
    } else {
      values.putNull(InstructionModel_Table.instruction_sp.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(android.content.ContentValues values,
      InstructionModel model) {
    // Any write uses the same values as an insert, key included.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, InstructionModel model,
      int start) {
    // Index = position + start, one-based. With start 0 the key binds to 1 and instruction_sp to
    // 4, the same slots as the insert SQL's placeholders.
    statement.bindLong(1 + start, model._id);
    if (model.instrction_en != null) {
      statement.bindString(2 + start, model.instrction_en);
    } else {
      statement.bindNull(2 + start);
    }
    if (model.instruction_ta != null) {
      statement.bindString(3 + start, model.instruction_ta);
    } else {
      statement.bindNull(3 + start);
    }
    if (model.instruction_sp != null) {
      statement.bindString(4 + start, model.instruction_sp);
    } else {
      statement.bindNull(4 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, InstructionModel model) {
    // Start 0 fills the insert query's own placeholders 1 to 4.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, InstructionModel model) {
    // Lookup by name means column order in the cursor does not matter. A column that is absent
    // (-1) or NULL yields 0 for _id and null for text, overwriting whatever the model held before.
    int index__id = cursor.getColumnIndex("_id");
    if (index__id != -1 && !cursor.isNull(index__id)) {
      model._id = cursor.getLong(index__id);
    } else {
      model._id = 0;
    }
    int indexinstrction_en = cursor.getColumnIndex("instrction_en");
    if (indexinstrction_en != -1 && !cursor.isNull(indexinstrction_en)) {
      model.instrction_en = cursor.getString(indexinstrction_en);
    } else {
      model.instrction_en = null;
    }
    int indexinstruction_ta = cursor.getColumnIndex("instruction_ta");
    if (indexinstruction_ta != -1 && !cursor.isNull(indexinstruction_ta)) {
      model.instruction_ta = cursor.getString(indexinstruction_ta);
    } else {
      model.instruction_ta = null;
    }
    int indexinstruction_sp = cursor.getColumnIndex("instruction_sp");
    if (indexinstruction_sp != -1 && !cursor.isNull(indexinstruction_sp)) {
      model.instruction_sp = cursor.getString(indexinstruction_sp);
    } else {
      model.instruction_sp = null;
    }
  }

  @Override
  public final boolean exists(InstructionModel model, DatabaseWrapper wrapper) {
    // True when at least one row has this model's _id; an unset _id of 0 matches only a stored row
    // with key 0.
    return new Select(Method.count())
    .from(InstructionModel.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(InstructionModel model) {
    ConditionGroup clause = ConditionGroup.clause();
    // The key condition uses _id alone, as declared in the table's PRIMARY KEY.
    clause.and(InstructionModel_Table._id.eq(model._id));
    return clause;
  }

  @Override
  public final InstructionModel newInstance() {
    return new InstructionModel();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return InstructionModel_Table.getProperty(name);
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Columns and placeholders here must stay in the order bindToInsertStatement binds them.
    return "INSERT INTO `InstructionModel`(`_id`,`instrction_en`,`instruction_ta`,`instruction_sp`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // Because of IF NOT EXISTS, running this against an existing table leaves that table and its
    // columns unchanged.
    return "CREATE TABLE IF NOT EXISTS `InstructionModel`(`_id` INTEGER,`instrction_en` TEXT,`instruction_ta` TEXT,`instruction_sp` TEXT, PRIMARY KEY(`_id`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `InstructionModel`(`_id`,`instrction_en`,`instruction_ta`,`instruction_sp`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`InstructionModel`";
  }
}
