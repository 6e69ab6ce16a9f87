/*
 * Declares one typed DBFlow property per column of the PrescriptionModel table and resolves column
 * names to those properties. The properties are static constants shared by the adapter's bindings,
 * its query building and its primary-key condition. getProperty maps a name, quoted or not, to its
 * constant, and getAllColumnProperties lists them in table column order. PROPERTY_CONVERTER
 * exposes the same name lookup through DBFlow's content provider interface.
 */
package com.garronor.eyedropremainderlite.database;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class PrescriptionModel_Table {
    /**
     * Each Property pairs the model class with a column name. Its generic type, String for TEXT
     * columns and Integer for time_format, types the values that conditions such as eq accept.
     */
    public static final Property<String> completed_status = new Property<>(PrescriptionModel.class, "completed_status");
    public static final Property<String> current_update = new Property<>(PrescriptionModel.class, "current_update");
    public static final Property<String> description = new Property<>(PrescriptionModel.class, "description");
    public static final Property<String> doctorName = new Property<>(PrescriptionModel.class, "doctorName");
    public static final Property<String> dropsCount = new Property<>(PrescriptionModel.class, "dropsCount");
    public static final Property<String> end_date = new Property<>(PrescriptionModel.class, "end_date");
    public static final Property<String> eyeSide = new Property<>(PrescriptionModel.class, "eyeSide");
    public static final Property<String> infinity = new Property<>(PrescriptionModel.class, "infinity");
    public static final Property<String> instruction = new Property<>(PrescriptionModel.class, "instruction");
    public static final Property<String> medicineImage = new Property<>(PrescriptionModel.class, "medicineImage");
    public static final Property<String> medicine_name = new Property<>(PrescriptionModel.class, "medicine_name");
    public static final Property<String> medicine_type = new Property<>(PrescriptionModel.class, "medicine_type");
    public static final Property<String> otherreason = new Property<>(PrescriptionModel.class, "otherreason");
    public static final Property<String> prescription_name = new Property<>(PrescriptionModel.class, "prescription_name");
    public static final Property<String> reason = new Property<>(PrescriptionModel.class, "reason");
    /**
     * Forwards to getProperty, so an unknown name throws IllegalArgumentException here too. It is
     * declared among the constants, but it reads them only when fromName is called, after class
     * initialization has assigned them all.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        public IProperty fromName(String str) {
            return PrescriptionModel_Table.getProperty(str);
        }
    };
    public static final Property<String> snoozeDate = new Property<>(PrescriptionModel.class, "snoozeDate");
    public static final Property<String> start_date = new Property<>(PrescriptionModel.class, "start_date");
    public static final Property<String> takenTime = new Property<>(PrescriptionModel.class, "takenTime");
    public static final Property<String> time = new Property<>(PrescriptionModel.class, "time");
    /**
     * Integer rather than String because time_format is the one INTEGER data column.
     */
    public static final Property<Integer> time_format = new Property<>(PrescriptionModel.class, "time_format");
    /**
     * IntProperty for the int primary key; the adapter's getPrimaryConditionClause compares
     * against it with eq.
     */
    public static final IntProperty uniqueId = new IntProperty(PrescriptionModel.class, "uniqueId");

    /**
     * Normalizes the name with QueryBuilder.quoteIfNeeded first, so both uniqueId and `uniqueId`
     * reach the same case. Beyond that, matching is exact and case-sensitive, since a string
     * switch compares with equals. Any name not listed, including a column of another table,
     * throws IllegalArgumentException rather than returning null.
     */
    public static BaseProperty getProperty(String str) {
        switch (QueryBuilder.quoteIfNeeded(str)) {
            case "`uniqueId`":
                return uniqueId;
            case "`prescription_name`":
                return prescription_name;
            case "`medicine_name`":
                return medicine_name;
            case "`doctorName`":
                return doctorName;
            case "`medicine_type`":
                return medicine_type;
            case "`dropsCount`":
                return dropsCount;
            case "`eyeSide`":
                return eyeSide;
            case "`reason`":
                return reason;
            case "`otherreason`":
                return otherreason;
            case "`instruction`":
                return instruction;
            case "`description`":
                return description;
            case "`start_date`":
                return start_date;
            case "`end_date`":
                return end_date;
            case "`time`":
                return time;
            case "`time_format`":
                return time_format;
            case "`completed_status`":
                return completed_status;
            case "`current_update`":
                return current_update;
            case "`medicineImage`":
                return medicineImage;
            case "`infinity`":
                return infinity;
            case "`snoozeDate`":
                return snoozeDate;
            case "`takenTime`":
                return takenTime;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    /**
     * Builds a new array on every call, so changing it does not affect later calls. The order is
     * uniqueId then the twenty data columns, the same as in getCreationQuery and
     * getCompiledStatementQuery.
     */
    public static final IProperty[] getAllColumnProperties() {
        IProperty[] iPropertyArr = {uniqueId, prescription_name, medicine_name, doctorName, medicine_type, dropsCount, eyeSide, reason, otherreason, instruction, description, start_date, end_date, time, time_format, completed_status, current_update, medicineImage, infinity, snoozeDate, takenTime};
        return iPropertyArr;
    }
}
