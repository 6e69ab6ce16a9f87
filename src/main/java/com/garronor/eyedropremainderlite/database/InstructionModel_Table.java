/*
 * Defines one static property per InstructionModel column and maps column names back to those
 * properties, used for query building and by the adapter's getProperty. getAllColumnProperties
 * returns them in the order the insert statement lists its columns.
 */
package com.garronor.eyedropremainderlite.database;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class InstructionModel_Table {
  /**
   * Resolves a column name to its property.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    // Passing a name that is not one of the four columns results in IllegalArgumentException from
    // getProperty.
    @Override
    public IProperty fromName(String propertyName) {
      return getProperty(propertyName);
    }
  };

  public static final LongProperty _id = new LongProperty(InstructionModel.class, "_id");

  public static final Property<String> instrction_en = new Property<String>(InstructionModel.class, "instrction_en");

  public static final Property<String> instruction_ta = new Property<String>(InstructionModel.class, "instruction_ta");

  public static final Property<String> instruction_sp = new Property<String>(InstructionModel.class, "instruction_sp");

  public static final IProperty[] getAllColumnProperties() {
    // Each call returns a freshly built array, so changes by a caller do not carry over.
    return new IProperty[]{_id,instrction_en,instruction_ta,instruction_sp};
  }

  public static BaseProperty getProperty(String columnName) {
    // The name is quoted first, so instruction_ta and `instruction_ta` both land on the same case.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`_id`": { return _id;}
      case "`instrction_en`": { return instrction_en;}
      case "`instruction_ta`": { return instruction_ta;}
      case "`instruction_sp`": { return instruction_sp;}
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
