/*
 * Stand-in for MPAndroidChart 3.0.0 (com.github.mikephil:MPAndroidChart), written for this project.
 * It has only the members the app calls, plus a few getters so tests can read what was given.
 */
package com.github.mikephil.charting.components;

/**
 * What every chart part (axis, legend, description) shares.
 */
public abstract class ComponentBase {

    protected boolean mEnabled = true;
    protected int mTextColor = 0xFF000000;
    protected float mTextSize = 10f;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setTextSize(float size) {
        mTextSize = size;
    }

    public float getTextSize() {
        return mTextSize;
    }
}
