/*
 * Wraps one private SharedPreferences file with typed save and read calls. Each save opens its own
 * editor and commits one key immediately, so the value is on disk when the call returns. Reads
 * return a fixed default when the key is absent, and lists are stored as a single comma-joined
 * string.
 */
package com.garronor.eyedropremainderlite.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

@SuppressLint("CommitPrefEdits")
public class PreferenceHelper {

	public static final String PREFERENCE_NAME_MAIN = "com.matchit.android_pref_main";

	public static final String DEFAULT_STRING_VALUE = "";
	public static final int DEFAULT_INT_VALUE = 0;
	public static final int DEFAULT_INT_VALUE1 = -1;
	public static final boolean DEFAULT_BOOLEAN_VALUE = false;
	public static final float DEFAULT_FLOAT_VALUE = 0.0f;

	public static final String DEFAULT_STRING_VALUE1 = null;

	private SharedPreferences preference;
	private Context context;

	/**
	 * Opens the named preferences file; the single-argument constructor below opens
	 * PREFERENCE_NAME_MAIN instead.
	 */
	public PreferenceHelper(Context context, String preferenceName) {
		this.context = context;
		preference = this.context.getSharedPreferences(preferenceName,
				Context.MODE_PRIVATE);

	}

	public PreferenceHelper(Context context) {
		this.context = context;
		preference = this.context.getSharedPreferences(
				PREFERENCE_NAME_MAIN,
				Context.MODE_PRIVATE);

	}

	/**
	 * commit() writes synchronously and blocks the calling thread until the write finishes.
	 */
	public void saveStringValues(String key, String value) {
		SharedPreferences.Editor editor = preference.edit();
		editor.putString(key, value);
		editor.commit();
	}

	public void saveIntValues(String key, int value) {
		 SharedPreferences.Editor editor=preference.edit();
		    editor.putInt(key, value);
		    editor.commit();
	}

	public void saveBooleanValues(String key, boolean value) {
		SharedPreferences.Editor editor = preference.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	public void saveLongValues(String key, long value) {
		 SharedPreferences.Editor editor=preference.edit();
		    editor.putLong(key, value);
		    editor.commit();
	}

	public void saveFloatValues(String key, float value) {
		SharedPreferences.Editor editor = preference.edit();
		editor.putFloat(key, value);
		editor.commit();
	}

	/**
	 * Elements are joined with commas and nothing is escaped, so an element that contains a comma
	 * comes back split: [a, b,c] is stored as a,b,c and read as three items.
	 */
	public void setListValue(String key, ArrayList<String> value) {
		preference.edit()
				.putString(key, TextUtils.join(",", value))
				.commit();
	}

	/**
	 * A missing key reads as the empty string, which TextUtils.split turns into an empty list.
	 */
	public ArrayList<String> getListValue(String key) {
		ArrayList<String> arrayList = new ArrayList<>();
		String temp = preference.getString(key, "");
		if (temp != null) {
			arrayList.addAll(Arrays.asList(TextUtils.split(temp, ",")));
		}
		return arrayList;
	}

	public void remove(String key) {
		preference.edit().remove(key).commit();
	}

	/**
	 * Every getter here throws ClassCastException if the key holds a value of another type.
	 */
	public String getStringValues(String key) {
		return preference.getString(key,DEFAULT_STRING_VALUE);
	}

	/**
	 * Unlike getStringValues, returns null for a missing key, so a missing key can be told apart
	 * from a stored empty string.
	 */
	public String getStringValues1(String key) {
		return preference.getString(key,DEFAULT_STRING_VALUE1);
	}

	public int getIntValues(String key) {
		return preference.getInt(key,DEFAULT_INT_VALUE);
	}

	/**
	 * Defaults to -1 rather than 0, so a stored 0 can be told apart from a missing key.
	 */
	public int getIntValues1(String key) {
		return preference.getInt(key,DEFAULT_INT_VALUE1);
	}

	public boolean getBooleanValues(String key) {
		return preference.getBoolean(key,DEFAULT_BOOLEAN_VALUE);
	}

	public long getLongValues(String key) {
		return preference.getLong(key,DEFAULT_INT_VALUE);
	}

	public float getFloatValues(String key) {
		return preference.getFloat(key,DEFAULT_FLOAT_VALUE);
	}

	/**
	 * Removes every key, but only in this helper's preferences file.
	 */
	public void clearAll() {
		preference.edit().clear().commit();
	}
	
	/**
	 * Like remove, but does nothing for a null or empty key.
	 */
	public void removeKey(String key) {
		if (!TextUtils.isEmpty(key)) {
			 preference.edit().remove(key).commit();
		}
	}

}
