package com.garronor.eyedropremainderlite.database;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Row of the RemainderDetailsModel table. Package-private fields are read and written directly by
 * the generated adapter, so renaming one (case included, e.g. Time, Start_date) changes its column.
 */
public class RemainderDetailsModel extends BaseModel {

    /**
     * Starts at 0 until inserted; the insert then writes the generated row id back here.
     */
    int uniqueId;
    String time_id;
    String timing;
    /**
     * A plain text column, separate from the integer key uniqueId.
     */
    String id;
    String prescription_name;
    String doctor_name;
    String medicine;
    String medicine_type;
    String description;
    String Time;
    String Start_date;
    String End_date;
    String status;
    String completed;
}
