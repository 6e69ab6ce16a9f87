/*
 * A display copy of one dose, with no link back to the database. Compared with PrescriptionModel
 * it has no otherreason, time_format, snoozeDate or takenTime. Changes here never reach the stored
 * row, so an edit must be written back through a PrescriptionModel.
 */
package com.garronor.eyedropremainderlite.obj;

/**
 * One dose row of the all-medicines list, copied from a PrescriptionModel. Every field is a String,
 * including the id; a field never set reads back as null.
 */

public class RemainderAllObj {

    /**
     * All seventeen fields are Strings, and any of them left unset is null.
     */
    String prescription_name, medicine_name, doctorName, uniqueId, medicine_type, dropsCount, eyeSide, reason, instruction, description, start_date, end_date, time, completed_status, current_update, medicineImage, infinity;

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

    /**
     * Holds the model's integer id as text. Integer.parseInt turns it back into a number for a
     * lookup and throws NumberFormatException when the field is null.
     */
    public String getUniqueId() {
        return uniqueId;
    }

    /**
     * Accepts any string, so nothing checks that the value is numeric.
     */
    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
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

    /**
     * Uses the same codes as PrescriptionModel: "0" while pending, with "1" and "5" also written
     * by the screens.
     */
    public String getCompleted_status() {
        return completed_status;
    }

    public void setCompleted_status(String completed_status) {
        this.completed_status = completed_status;
    }

    /**
     * Copied text with no conversion; its meaning is set by whoever filled the model.
     */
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

    /**
     * The model's infinity text, copied unchanged.
     */
    public String getInfinity() {
        return infinity;
    }

    public void setInfinity(String infinity) {
        this.infinity = infinity;
    }
}
