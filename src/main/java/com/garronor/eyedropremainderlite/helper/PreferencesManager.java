/*
 * A thin forwarding layer: each get/set pair maps one-to-one onto the inherited PreferenceHelper
 * method for that type, with no caching and no change to keys.
 */
package com.garronor.eyedropremainderlite.helper;

import android.content.Context;

/**
 * The app's preference access under the names its screens call. Everything goes to
 * PreferenceHelper's main file, so its defaults apply: "" for a missing string, 0 for a missing
 * int and false for a missing boolean.
 */
public class PreferencesManager extends PreferenceHelper {

    public PreferencesManager(Context context) {
        super(context);
    }

    /**
     * A stored empty string and a missing key both return "", so the two cannot be told apart
     * here.
     */
    public String getStringValue(String key) {
        return getStringValues(key);
    }

    public void setStringValue(String key, String value) {
        saveStringValues(key, value);
    }

    /**
     * A stored 0 and a missing key read the same.
     */
    public int getIntValue(String key) {
        return getIntValues(key);
    }

    public void setIntValue(String key, int value) {
        saveIntValues(key, value);
    }

    public boolean getBooleanValue(String key) {
        return getBooleanValues(key);
    }

    /**
     * DeletePrescriptionAdapter writes the PrescriptionDeleted flag through this method.
     */
    public void setBooleanValue(String key, boolean value) {
        saveBooleanValues(key, value);
    }
}
