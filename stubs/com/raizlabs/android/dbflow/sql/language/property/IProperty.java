// Stand-in for DBFlow written for this project: only what the app calls, doing plain SQL over android.database.sqlite.
package com.raizlabs.android.dbflow.sql.language.property;

/**
 * A column or expression that can stand in a SELECT list.
 */
public interface IProperty {

    String getQuery();
}
