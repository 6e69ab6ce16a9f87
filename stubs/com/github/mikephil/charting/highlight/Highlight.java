/*
 * Stand-in for MPAndroidChart 3.0.0 (com.github.mikephil:MPAndroidChart), written for this project.
 * It has only the members the app calls, and the getters that its drawing or the tests read.
 */
package com.github.mikephil.charting.highlight;

/**
 * A selected point; the app reads only the index of its data set.
 */
public class Highlight {

    private int mDataSetIndex;

    /**
     * MPAndroidChart's constructors also take the point's x and y.
     */
    public Highlight(int dataSetIndex) {
        mDataSetIndex = dataSetIndex;
    }

    public int getDataSetIndex() {
        return mDataSetIndex;
    }
}
