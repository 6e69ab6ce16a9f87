/*
 * Holds static handles for the four text columns of the MyAttachmentModel table, used to build
 * conditions such as the adapter's name match. getAllColumnProperties returns them in table order,
 * and getProperty maps a column name back to its handle; PROPERTY_CONVERTER routes
 * BaseContentProvider name lookups through getProperty.
 */
package com.garronor.eyedropremainderlite.database;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * This is generated code. Please do not modify
 */
public final class MyAttachmentModel_Table {
  public static final Property<String> id = new Property<String>(MyAttachmentModel.class, "id");

  public static final Property<String> name = new Property<String>(MyAttachmentModel.class, "name");

  public static final Property<String> image = new Property<String>(MyAttachmentModel.class, "image");

  public static final Property<String> date = new Property<String>(MyAttachmentModel.class, "date");

  public static final IProperty[] getAllColumnProperties() {
    // Same order as the columns in the adapter's INSERT query.
    return new IProperty[]{id,name,image,date};
  }

  public static BaseProperty getProperty(String columnName) {
    // A bare name like date becomes `date`, matching the case labels.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`":
        return id;
      case "`name`":
        return name;
      case "`image`":
        return image;
      case "`date`":
        return date;
      default:
        // Unknown names throw rather than return null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return getProperty(name);
    }
  };
}
