/*
 * Stand-in for MPAndroidChart 3.0.0 (com.github.mikephil:MPAndroidChart), written for this project.
 * It has only the members the app calls, and the getters that its drawing or the tests read.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    /**
     * Only the values the app uses: MPAndroidChart's LegendForm also has CIRCLE, and its
     * alignments have CENTER.
     */
    public enum LegendForm {
        SQUARE, LINE
    }

    public enum LegendVerticalAlignment {
        TOP, BOTTOM
    }

    public enum LegendHorizontalAlignment {
        LEFT, RIGHT
    }

    public enum LegendOrientation {
        HORIZONTAL, VERTICAL
    }

    // The legend is not drawn by this stand-in.

    public void setForm(LegendForm shape) {
    }

    public void setVerticalAlignment(LegendVerticalAlignment value) {
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment value) {
    }

    public void setOrientation(LegendOrientation value) {
    }

    public void setDrawInside(boolean value) {
    }
}
