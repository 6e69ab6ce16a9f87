/*
 * A plain holder for one report line. Values are stored exactly as the caller formats them; this
 * class does no parsing, sorting or formatting.
 */
package com.garronor.eyedropremainderlite.obj;

/**
 * One row of the report table. Every field is a String; a field never set reads back as null.
 */

public class ReportTableObj {

    /**
     * Scheduled and taken times are separate fields, so a row can show a scheduled dose that has
     * no taken time.
     */
    String medicineDate, medicineType, medicineName, medicineScheduleTime, medicineTakenTime, newDateValue, completedStatus;

    public String getMedicineDate() {
        return medicineDate;
    }

    public void setMedicineDate(String medicineDate) {
        this.medicineDate = medicineDate;
    }

    public String getMedicineType() {
        return medicineType;
    }

    public void setMedicineType(String medicineType) {
        this.medicineType = medicineType;
    }

    public String getMedicineName() {
        return medicineName;
    }

    public void setMedicineName(String medicineName) {
        this.medicineName = medicineName;
    }

    public String getMedicineScheduleTime() {
        return medicineScheduleTime;
    }

    public void setMedicineScheduleTime(String medicineScheduleTime) {
        this.medicineScheduleTime = medicineScheduleTime;
    }

    public String getMedicineTakenTime() {
        return medicineTakenTime;
    }

    public void setMedicineTakenTime(String medicineTakenTime) {
        this.medicineTakenTime = medicineTakenTime;
    }

    public String getNewDateValue() {
        return newDateValue;
    }

    /**
     * Any string is accepted; nothing here ties it to medicineDate.
     */
    public void setNewDateValue(String newDateValue) {
        this.newDateValue = newDateValue;
    }

    public String getCompletedStatus() {
        return completedStatus;
    }

    /**
     * A free string, presumably carrying the same codes as the model's completed_status; it is not
     * checked here.
     */
    public void setCompletedStatus(String completedStatus) {
        this.completedStatus = completedStatus;
    }
}
