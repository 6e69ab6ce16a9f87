/*
 * Holds a row with a long id and one text value in each of three language fields, en, ta and sp.
 * This is the same per-language layout the spinner adapter reads from reason entries.
 */
package com.garronor.eyedropremainderlite.database;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class EyePositionModel extends BaseModel {

    /**
     * Defaults to 0 until set.
     */
    long _id;
    String position_en;
    String position_ta;
    String position_sp;

    public long get_id() {
        return _id;
    }

    public void set_id(long _id) {
        this._id = _id;
    }

    public String getPosition_en() {
        return position_en;
    }

    public void setPosition_en(String position_en) {
        this.position_en = position_en;
    }

    public String getPosition_ta() {
        return position_ta;
    }

    public void setPosition_ta(String position_ta) {
        this.position_ta = position_ta;
    }

    public String getPosition_sp() {
        return position_sp;
    }

    public void setPosition_sp(String position_sp) {
        this.position_sp = position_sp;
    }
}
