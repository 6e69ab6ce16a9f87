/*
 * Holds one prescribed reason: a long key and the reason text in three string fields, with plain
 * getters and setters; the adapter reads and writes the fields directly.
 */
package com.garronor.eyedropremainderlite.database;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class PrescribedReasonModel extends BaseModel {

    /**
     * Primitive, so a fresh object starts at 0, and a row with a missing or null _id also loads as
     * 0.
     */
    long _id;

    String reason_en;

    String reason_ta;

    String reason_sp;

    public long get_id() {
        return _id;
    }

    public void set_id(long _id) {
        this._id = _id;
    }

    public String getReason_en() {
        return reason_en;
    }

    public void setReason_en(String reason_en) {
        this.reason_en = reason_en;
    }

    public String getReason_ta() {
        return reason_ta;
    }

    public void setReason_ta(String reason_ta) {
        this.reason_ta = reason_ta;
    }

    public String getReason_sp() {
        return reason_sp;
    }

    public void setReason_sp(String reason_sp) {
        this.reason_sp = reason_sp;
    }
}
