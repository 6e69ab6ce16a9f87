/*
 * Holds one MedicationTypeModel row, a long key and three type strings.
 * MedicationTypeModel_Adapter reads and writes the package-private fields directly; other code
 * goes through the getters and setters.
 */
package com.garronor.eyedropremainderlite.database;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class MedicationTypeModel extends BaseModel {

    long _id;

    String type_en;

    String type_sp;

    String type_ta;

    public long get_id() {
        return _id;
    }

    public void set_id(long _id) {
        this._id = _id;
    }

    public String getType_en() {
        return type_en;
    }

    public void setType_en(String type_en) {
        this.type_en = type_en;
    }

    public String getType_sp() {
        return type_sp;
    }

    public void setType_sp(String type_sp) {
        this.type_sp = type_sp;
    }

    public String getType_ta() {
        return type_ta;
    }

    public void setType_ta(String type_ta) {
        this.type_ta = type_ta;
    }
}
