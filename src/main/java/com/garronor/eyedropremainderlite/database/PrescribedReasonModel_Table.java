/*
 * Holds static handles for the PrescribedReasonModel table: a long key column and three text
 * columns, used to build queries such as the adapter's _id match. getAllColumnProperties lists
 * them in table order, and getProperty maps a column name back to its handle; PROPERTY_CONVERTER
 * serves BaseContentProvider lookups through getProperty.
 */
package com.garronor.eyedropremainderlite.database;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * This is generated code. Please do not modify
 */
public final class PrescribedReasonModel_Table {
  /**
   * A LongProperty, so its eq takes the model's primitive long key directly.
   */
  public static final LongProperty _id = new LongProperty(PrescribedReasonModel.class, "_id");

  public static final Property<String> reason_en = new Property<String>(PrescribedReasonModel.class, "reason_en");

  public static final Property<String> reason_ta = new Property<String>(PrescribedReasonModel.class, "reason_ta");

  public static final Property<String> reason_sp = new Property<String>(PrescribedReasonModel.class, "reason_sp");

  public static final IProperty[] getAllColumnProperties() {
    // Order matches the adapter's INSERT columns: _id, reason_en, reason_ta, reason_sp.
    return new IProperty[]{_id,reason_en,reason_ta,reason_sp};
  }

  public static BaseProperty getProperty(String columnName) {
    // Quoting first lets reason_en and `reason_en` reach the same case.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`_id`":
        return _id;
      case "`reason_en`":
        return reason_en;
      case "`reason_ta`":
        return reason_ta;
      case "`reason_sp`":
        return reason_sp;
      default:
        // Names from other tables or misspelled ones throw rather than return null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  /**
   * Delegates to getProperty, so it throws on the same unknown names.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return getProperty(name);
    }
  };
}
