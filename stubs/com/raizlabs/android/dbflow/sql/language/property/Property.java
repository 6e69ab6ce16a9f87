// Stand-in for DBFlow written for this project: only what the app calls, doing plain SQL over android.database.sqlite.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Condition;

public class Property<T> extends BaseProperty {

    public Property(Class<?> table, String columnName) {
        super(table, columnName);
    }

    public Condition is(T value) {
        return equalTo(value);
    }

    public Condition eq(T value) {
        return equalTo(value);
    }

    public Condition isNull() {
        return new Condition(getQuery() + " IS NULL", null);
    }
}
