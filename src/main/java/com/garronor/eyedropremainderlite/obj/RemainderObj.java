/*
 * A plain data holder for one reminder entry, with a getter and setter pair for each of its nine
 * fields and no other logic. It has no constructor and does no checks, so every field starts as
 * null until a setter is called, and callers must supply and interpret every value.
 */
package com.garronor.eyedropremainderlite.obj;

/**
 * {Pojo class and getter setter related methods (Entire) }
 */

public class RemainderObj {

    public String getSnoozeTime() {
        return snoozeTime;
    }

    public void setSnoozeTime(String snoozeTime) {
        this.snoozeTime = snoozeTime;
    }

    /**
     * Every field is a String, including counts, the date and the id, so callers must parse and
     * format any numbers or dates themselves. The fields have package-private access, so code in
     * this package can read or write them directly without the setters.
     */
    String snoozeTime, medicineCount, medicineImage, completedStatus, medicineEyeSide, dateValue, totalMedicine, medicineType, medicineIdValue;
    public String getMedicineImage() {
        return medicineImage;
    }
    public void setMedicineImage(String medicineImage) {
        this.medicineImage = medicineImage;
    }
    public String getCompletedStatus() {
        return completedStatus;
    }
    public void setCompletedStatus(String completedStatus) {
        this.completedStatus = completedStatus;
    }
    public String getMedicineEyeSide() {
        return medicineEyeSide;
    }
    public void setMedicineEyeSide(String medicineEyeSide) {
        this.medicineEyeSide = medicineEyeSide;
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
    public String getMedicineIdValue() {
        return medicineIdValue;
    }
    public void setMedicineIdValue(String medicineIdValue) {
        this.medicineIdValue = medicineIdValue;
    }
}
