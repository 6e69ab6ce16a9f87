/*
 * Holds one DBFlow property object per column of the RemainderModel table and resolves column
 * names to them. The adapter uses these for cursor keys, WHERE clauses and the full column list,
 * and the converter lets a content provider resolve names the same way.
 */
package com.garronor.eyedropremainderlite.database;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class RemainderModel_Table {

    /**
     * Delegates name lookups to getProperty, so an unknown name throws the same
     * IllegalArgumentException.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String name) {
            return RemainderModel_Table.getProperty(name);
        }
    };

    /**
     * The only IntProperty, because uniqueId is the only integer column; the rest are typed as
     * String to match their TEXT storage.
     */
    public static final IntProperty uniqueId = new IntProperty(RemainderModel.class, "uniqueId");

    public static final Property<String> dateValue = new Property<>(RemainderModel.class, "dateValue");

    public static final Property<String> totalMedicine = new Property<>(RemainderModel.class, "totalMedicine");

    public static final Property<String> medicineType = new Property<>(RemainderModel.class, "medicineType");

    public static final Property<String> medicineCount = new Property<>(RemainderModel.class, "medicineCount");

    public static final Property<String> medicineIdValue = new Property<>(RemainderModel.class, "medicineIdValue");

    /**
     * Builds a new array on each call, in the same column order as the creation query.
     */
    public static final IProperty[] getAllColumnProperties() {
        return new IProperty[]{uniqueId, dateValue, totalMedicine, medicineType, medicineCount, medicineIdValue};
    }

    public static BaseProperty getProperty(String columnName) {
        // quoteIfNeeded normalises the name to its backtick-quoted form, so both dateValue and
        // `dateValue` reach the same case; the match is case-sensitive.
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`uniqueId`":
                return uniqueId;
            case "`dateValue`":
                return dateValue;
            case "`totalMedicine`":
                return totalMedicine;
            case "`medicineType`":
                return medicineType;
            case "`medicineCount`":
                return medicineCount;
            case "`medicineIdValue`":
                return medicineIdValue;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
