// Stand-in for DBFlow written for this project: only what the app calls, doing plain SQL over android.database.sqlite.
package com.raizlabs.android.dbflow.sql;

public enum SQLiteType {
    /**
     * DBFlow also has INTEGER, REAL and BLOB.
     */
    TEXT
}
