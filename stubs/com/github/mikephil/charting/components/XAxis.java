/*
 * Stand-in for MPAndroidChart 3.0.0 (com.github.mikephil:MPAndroidChart), written for this project.
 * It has only the members the app calls, and the getters that its drawing or the tests read.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    /**
     * MPAndroidChart also has TOP and the two INSIDE positions.
     */
    public enum XAxisPosition {
        BOTTOM, BOTH_SIDED
    }

    /**
     * Labels are not drawn by this stand-in, so their position is not kept.
     */
    public void setPosition(XAxisPosition position) {
    }
}
