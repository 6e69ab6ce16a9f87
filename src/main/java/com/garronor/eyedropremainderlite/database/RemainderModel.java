/*
 * Holds one DBFlow row with an auto-increment int key and five string fields. Its getters and
 * setters read and write those fields with no checks or conversion.
 */
package com.garronor.eyedropremainderlite.database;

import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Stored in the AppDatabase database. Package-private fields are read and written directly by the
 * generated adapter, so renaming one changes its column.
 */
@Table(database = AppDatabase.class)
public class RemainderModel extends BaseModel {

    /**
     * Stays 0 on a new object until an insert assigns the key. DBFlow uses this value to pick the
     * row for updates and deletes, so setUniqueId changes which row those target.
     */
    @PrimaryKey(autoincrement = true)
    int uniqueId;

    /**
     * All remaining fields are Strings, including the counts, so any number in them is kept as
     * text.
     */
    String dateValue;
    String totalMedicine;
    String medicineType;
    String medicineCount;
    String medicineIdValue;

    public String getMedicineIdValue() {
        return medicineIdValue;
    }

    public void setMedicineIdValue(String medicineIdValue) {
        this.medicineIdValue = medicineIdValue;
    }



    public int getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(int uniqueId) {
        this.uniqueId = uniqueId;
    }


    public String getDateValue() {
        return dateValue;
    }

    public void setDateValue(String dateValue) {
        this.dateValue = dateValue;
    }

    public String getTotalMedicine() {
        return totalMedicine;
    }

    public void setTotalMedicine(String totalMedicine) {
        this.totalMedicine = totalMedicine;
    }

    public String getMedicineType() {
        return medicineType;
    }

    public void setMedicineType(String medicineType) {
        this.medicineType = medicineType;
    }

    public String getMedicineCount() {
        return medicineCount;
    }

    public void setMedicineCount(String medicineCount) {
        this.medicineCount = medicineCount;
    }




}
