/*
 * Carries one dose row between the screens and DBFlow. Apart from uniqueId and time_format, every
 * column is text, so dates, times, counts and flags are stored and compared as strings.
 * DeletePrescriptionAdapter selects and removes these rows by medicine_name, so all doses sharing
 * a name go together.
 */
package com.garronor.eyedropremainderlite.database;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * One dose of a prescription: a medicine at one time on one date. Package-private fields are read
 * and written directly by the generated adapter, so renaming one changes its column.
 */
public class PrescriptionModel extends BaseModel {

    /**
     * Starts at 0 until inserted; the insert then writes the generated row id back here.
     */
    int uniqueId;
    /**
     * Free text stored as it was set; nothing here links rows that share it.
     */
    String prescription_name;
    /**
     * The key that the delete screens group and remove by. Two medicines with the same name are
     * treated as one.
     */
    String medicine_name;
    String doctorName;
    String medicine_type;
    /**
     * A count held as text; parse it before doing arithmetic.
     */
    String dropsCount;
    String eyeSide;
    String reason;
    String otherreason;
    String instruction;
    String description;
    /**
     * A text column, so ordering by it in SQL sorts by characters, not by calendar date, unless
     * the stored format sorts the same way.
     */
    String start_date;
    String end_date;
    /**
     * The scheduled dose time as text; time_format is stored next to it in a separate column.
     */
    String time;

    /**
     * Null until set; stored in the INTEGER column time_format.
     */
    Integer time_format;

    /**
     * "0" while pending; the screens also write "1" and "5".
     */
    String completed_status;
    String current_update;
    String medicineImage;
    /**
     * A text flag copied as is into RemainderAllObj.
     */
    String infinity;
    /**
     * Has a setter but no getter, so outside the generated adapter it is written and never read
     * back.
     */
    String snoozeDate;
    /**
     * Text written separately from time, so a dose keeps both its scheduled time and its taken
     * time.
     */
    String takenTime;

    /**
     * There is no setter; the value comes only from the insert or from rows loaded by the adapter.
     */
    public int getUniqueId() {
        return uniqueId;
    }

    public String getPrescription_name() {
        return prescription_name;
    }

    public void setPrescription_name(String prescription_name) {
        this.prescription_name = prescription_name;
    }

    public String getMedicine_name() {
        return medicine_name;
    }

    public void setMedicine_name(String medicine_name) {
        this.medicine_name = medicine_name;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getMedicine_type() {
        return medicine_type;
    }

    public void setMedicine_type(String medicine_type) {
        this.medicine_type = medicine_type;
    }

    public String getDropsCount() {
        return dropsCount;
    }

    public void setDropsCount(String dropsCount) {
        this.dropsCount = dropsCount;
    }

    public String getEyeSide() {
        return eyeSide;
    }

    public void setEyeSide(String eyeSide) {
        this.eyeSide = eyeSide;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * The accessor name differs from the field otherreason, and the column follows the field name.
     */
    public String getOtherReason() {
        return otherreason;
    }

    public void setOtherReason(String otherreason) {
        this.otherreason = otherreason;
    }

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public Integer getTime_format() {
        return time_format;
    }

    /**
     * Passing null stores NULL, which is distinct from 0 when queried.
     */
    public void setTime_format(Integer time_format) {
        this.time_format = time_format;
    }

    public String getCompleted_status() {
        return completed_status;
    }

    public void setCompleted_status(String completed_status) {
        // Any string is accepted; the screens rely on the "0", "1" and "5" codes.
        this.completed_status = completed_status;
    }

    public String getCurrent_update() {
        return current_update;
    }

    public void setCurrent_update(String current_update) {
        this.current_update = current_update;
    }

    public String getMedicineImage() {
        return medicineImage;
    }

    public void setMedicineImage(String medicineImage) {
        this.medicineImage = medicineImage;
    }

    public String getInfinity() {
        return infinity;
    }

    public void setInfinity(String infinity) {
        this.infinity = infinity;
    }

    public void setSnoozeDate(String snoozeDate) {
        this.snoozeDate = snoozeDate;
    }

    public String getTakenTime() {
        return takenTime;
    }

    public void setTakenTime(String takenTime) {
        this.takenTime = takenTime;
    }
}
