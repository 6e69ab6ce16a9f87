/*
 * Holds one InstructionModel row: a long key and three instruction strings.
 * InstructionModel_Adapter reads and writes the package-private fields directly, while other code
 * uses the getters and setters.
 */
package com.garronor.eyedropremainderlite.database;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class InstructionModel extends BaseModel {

    /**
     * Stays 0 until set; the adapter also resets it to 0 when the column is missing or NULL.
     */
    long _id;

    String instrction_en;

    String instruction_ta;

    String instruction_sp;

    public long get_id() {
        return _id;
    }

    public void set_id(long _id) {
        this._id = _id;
    }

    public String getInstrction_en() {
        return instrction_en;
    }

    public void setInstrction_en(String instrction_en) {
        this.instrction_en = instrction_en;
    }

    public String getInstruction_ta() {
        return instruction_ta;
    }

    public void setInstruction_ta(String instruction_ta) {
        this.instruction_ta = instruction_ta;
    }

    public String getInstruction_sp() {
        return instruction_sp;
    }

    public void setInstruction_sp(String instruction_sp) {
        this.instruction_sp = instruction_sp;
    }
}
