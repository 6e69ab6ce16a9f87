// Stand-in for DBFlow written for this project: only what the app calls, doing plain SQL over android.database.sqlite.
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Static handle on the app's database, since queries and models take no Context. init must run
 * before the first query (the Application does it).
 */
public final class FlowManager {

    private static DatabaseDefinition database;

    private FlowManager() {
    }

    public static void init(DatabaseDefinition databaseDefinition) {
        database = databaseDefinition;
    }

    public static DatabaseWrapper getWritableDatabase() {
        return database.getWritableDatabase();
    }

    @SuppressWarnings("unchecked")
    public static <T> ModelAdapter<T> getModelAdapter(Class<?> table) {
        // A class with no adapter gives null here, unlike DBFlow, which throws.
        return (ModelAdapter<T>) database.getModelAdapterForTable(table);
    }
}
