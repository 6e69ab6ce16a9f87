/*
 * Holds one typed property per column of the `RemainderDetailsModel` table, used to build DBFlow
 * queries and conditions, and maps a column name to its property. getAllColumnProperties lists the
 * columns in the same order as the adapter's insert queries. getProperty backs both the adapter's
 * getProperty and PROPERTY_CONVERTER.
 */
package com.garronor.eyedropremainderlite.database;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class RemainderDetailsModel_Table {
  /**
   * uniqueId is the only IntProperty; the rest are String properties matching the TEXT columns.
   */
  public static final IntProperty uniqueId = new IntProperty(RemainderDetailsModel.class, "uniqueId");

  public static final Property<String> time_id = new Property<String>(RemainderDetailsModel.class, "time_id");

  public static final Property<String> timing = new Property<String>(RemainderDetailsModel.class, "timing");

  public static final Property<String> id = new Property<String>(RemainderDetailsModel.class, "id");

  public static final Property<String> prescription_name = new Property<String>(RemainderDetailsModel.class, "prescription_name");

  public static final Property<String> doctor_name = new Property<String>(RemainderDetailsModel.class, "doctor_name");

  public static final Property<String> medicine = new Property<String>(RemainderDetailsModel.class, "medicine");

  public static final Property<String> medicine_type = new Property<String>(RemainderDetailsModel.class, "medicine_type");

  public static final Property<String> description = new Property<String>(RemainderDetailsModel.class, "description");

  public static final Property<String> Time = new Property<String>(RemainderDetailsModel.class, "Time");

  public static final Property<String> Start_date = new Property<String>(RemainderDetailsModel.class, "Start_date");

  public static final Property<String> End_date = new Property<String>(RemainderDetailsModel.class, "End_date");

  public static final Property<String> status = new Property<String>(RemainderDetailsModel.class, "status");

  public static final Property<String> completed = new Property<String>(RemainderDetailsModel.class, "completed");

  /**
   * Builds a new array on every call, so a caller may change it without affecting later calls. Its
   * order matches the adapter's column order.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{uniqueId,time_id,timing,id,prescription_name,doctor_name,medicine,medicine_type,description,Time,Start_date,End_date,status,completed};
  }

  /**
   * Lets DBFlow's content provider support turn a column name from a request into a property, with
   * the same matching rules and exception as getProperty.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String propertyName) {
      return getProperty(propertyName);
    }
  };

  /**
   * quoteIfNeeded wraps a bare name in backticks, so both "medicine" and "`medicine`" reach the
   * `medicine` case. Matching is exact and case-sensitive: "time" finds nothing, and only "Time"
   * matches.
   */
  public static BaseProperty getProperty(String columnName) {
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`uniqueId`": {
        return uniqueId;
      }
      case "`time_id`": {
        return time_id;
      }
      case "`timing`": {
        return timing;
      }
      case "`id`": {
        return id;
      }
      case "`prescription_name`": {
        return prescription_name;
      }
      case "`doctor_name`": {
        return doctor_name;
      }
      case "`medicine`": {
        return medicine;
      }
      case "`medicine_type`": {
        return medicine_type;
      }
      case "`description`": {
        return description;
      }
      case "`Time`": {
        return Time;
      }
      case "`Start_date`": {
        return Start_date;
      }
      case "`End_date`": {
        return End_date;
      }
      case "`status`": {
        return status;
      }
      case "`completed`": {
        return completed;
      }
      // Any other name, including a column of another table, throws IllegalArgumentException
      // rather than returning null.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
