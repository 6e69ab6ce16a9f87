/*
 * Declares DBFlow column properties for the AddAttachmentModel table and resolves a column name to
 * its property. getProperty serves both the adapter's getProperty and PROPERTY_CONVERTER.
 */
package com.garronor.eyedropremainderlite.database;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class AddAttachmentModel_Table {
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String propertyName) {
      return getProperty(propertyName);
    }
  };

  public static final Property<String> title = new Property<>(AddAttachmentModel.class,"title");

  public static final Property<String> attachmentFile = new Property<>(AddAttachmentModel.class,"attachmentFile");

  public static final Property<String> createdDate = new Property<>(AddAttachmentModel.class,"createdDate");

  public static final IProperty[] getAllColumnProperties() {
    // A new array on each call, in the same order as the insert columns.
    return new IProperty[]{title,attachmentFile,createdDate};
  }

  public static BaseProperty getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so "title" and "`title`" both reach the first
    // case; any other name throws IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`title`": {
        return title;
      }
      case "`attachmentFile`": {
        return attachmentFile;
      }
      case "`createdDate`": {
        return createdDate;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
