/*
 * Stand-in for MPAndroidChart 3.0.0 (com.github.mikephil:MPAndroidChart), written for this project.
 * It has only the members the app calls, and the getters that its drawing or the tests read.
 */
package com.github.mikephil.charting.components;

/**
 * What every chart part (axis, legend, description) shares.
 */
public abstract class ComponentBase {

    // Text and visibility are not drawn by this stand-in.

    public void setEnabled(boolean enabled) {
    }

    public void setTextColor(int color) {
    }

    /**
     * The size is dropped here, while MPAndroidChart clamps it to between 6 and 24 and converts it
     * from dp.
     */
    public void setTextSize(float size) {
    }
}
