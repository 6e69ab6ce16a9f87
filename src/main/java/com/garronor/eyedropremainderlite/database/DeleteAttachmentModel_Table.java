/*
 * Declares the fileId and title column properties of the DeleteAttachmentModel table and maps a
 * column name to one of them, failing on unknown names.
 */
package com.garronor.eyedropremainderlite.database;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class DeleteAttachmentModel_Table {
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String propertyName) {
      return getProperty(propertyName);
    }
  };

  public static final Property<String> fileId = new Property<>(DeleteAttachmentModel.class,"fileId");

  public static final Property<String> title = new Property<>(DeleteAttachmentModel.class,"title");

  public static final IProperty[] getAllColumnProperties() {
    // Returns a fresh array ordered fileId, title, the same order as the insert columns.
    return new IProperty[]{fileId,title};
  }

  public static BaseProperty getProperty(String columnName) {
    // Names are backtick-quoted first, so "fileId" and "`fileId`" both match; a name from another
    // table reaches the default and throws IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`fileId`": {
        return fileId;
      }
      case "`title`": {
        return title;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
