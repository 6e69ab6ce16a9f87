// Stand-in for DBFlow written for this project: only what the app calls, doing plain SQL over android.database.sqlite.
package com.raizlabs.android.dbflow.config;

/**
 * Passed to every adapter's constructor, which ignores it.
 */
public class DatabaseHolder {
}
