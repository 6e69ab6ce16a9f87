// Stand-in for DBFlow written for this project: only what the app calls, doing plain SQL over android.database.sqlite.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/**
 * Fixes the SELECT text in from(), so distinct() only counts when called before it.
 */
public class Select {

    private final IProperty[] properties;
    private boolean distinct;

    public Select(IProperty... properties) {
        this.properties = properties;
    }

    public Select distinct() {
        distinct = true;
        return this;
    }

    public <T> From<T> from(Class<T> table) {
        StringBuilder statement = new StringBuilder(distinct ? "SELECT DISTINCT " : "SELECT ");
        if (properties.length == 0) {
            statement.append('*');
        }
        for (int i = 0; i < properties.length; i++) {
            if (i > 0) {
                statement.append(',');
            }
            statement.append(properties[i].getQuery());
        }
        return new From<>(statement.toString(), table);
    }
}
