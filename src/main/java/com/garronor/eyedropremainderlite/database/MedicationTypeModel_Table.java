/*
 * Holds typed column handles for the MedicationTypeModel table: one long key column and three text
 * columns, used to build queries against that table. getAllColumnProperties hands them out in a
 * fixed order, and getProperty turns a column name back into its handle, which PROPERTY_CONVERTER
 * exposes to BaseContentProvider name lookups.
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
public final class MedicationTypeModel_Table {
    /**
     * A LongProperty rather than Property<String>, so conditions on this column take long values.
     */
    public static final LongProperty _id = new LongProperty(MedicationTypeModel.class, "_id");

    public static final Property<String> type_en = new Property<String>(MedicationTypeModel.class, "type_en");

    public static final Property<String> type_sp = new Property<String>(MedicationTypeModel.class, "type_sp");

    public static final Property<String> type_ta = new Property<String>(MedicationTypeModel.class, "type_ta");

    public static final IProperty[] getAllColumnProperties() {
        // The array order is _id first, then the three text columns.
        return new IProperty[]{_id, type_en,type_sp,type_ta
           };
    }

    public static BaseProperty getProperty(String columnName) {
          // Quoting first lets a bare name such as type_en match the backticked case labels below.
          columnName = QueryBuilder.quoteIfNeeded(columnName);
          switch (columnName) {
            case "`_id`": {
                return _id;
            }
            case "`type_en`": {
                return type_en;
            }
            case "`type_sp`": {
                return type_sp;
            }
            case "`type_ta`": {
                return type_ta;
            }
            default: {
                // Any name outside these four columns, including one from another table, ends here
                // instead of returning null.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
          }
    }

    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
      @Override
      public IProperty fromName(String name) { return getProperty(name); }
    };
}
