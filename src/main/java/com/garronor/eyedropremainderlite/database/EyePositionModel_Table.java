/*
 * Holds one static property object per EyePositionModel column and resolves column names to them,
 * for building queries and for the adapter's getProperty. getAllColumnProperties lists them in the
 * same order as the insert statement's columns.
 */
package com.garronor.eyedropremainderlite.database;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class EyePositionModel_Table {
  /**
   * Resolves a column name to its property.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    // Any name other than the four columns makes getProperty throw IllegalArgumentException.
    @Override
    public IProperty fromName(String propertyName) {
      return getProperty(propertyName);
    }
  };

  public static final LongProperty _id = new LongProperty(EyePositionModel.class, "_id");

  public static final Property<String> position_en = new Property<String>(EyePositionModel.class, "position_en");

  public static final Property<String> position_ta = new Property<String>(EyePositionModel.class, "position_ta");

  public static final Property<String> position_sp = new Property<String>(EyePositionModel.class, "position_sp");

  public static final IProperty[] getAllColumnProperties() {
    // A new array is built on each call, so a caller may change it without affecting later calls.
    return new IProperty[]{_id,position_en,position_ta,position_sp};
  }

  public static BaseProperty getProperty(String columnName) {
    // Quoting first lets the bare name position_en and the quoted `position_en` reach the same
    // case.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`_id`": { return _id;}
      case "`position_en`": { return position_en;}
      case "`position_ta`": { return position_ta;}
      case "`position_sp`": { return position_sp;}
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
