// Stand-in for DBFlow written for this project: only what the app calls, doing plain SQL over android.database.sqlite.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Condition;

/**
 * A table column; conditions on it bind their values as parameters.
 */
public abstract class BaseProperty implements IProperty {

    private final String columnName;

    /**
     * The table argument is ignored here, while DBFlow's property keeps it along with the column
     * name.
     */
    protected BaseProperty(Class<?> table, String columnName) {
        this.columnName = columnName;
    }

    /**
     * The backquoted column name, used as the ContentValues key.
     */
    public String getCursorKey() {
        return QueryBuilder.quoteIfNeeded(columnName);
    }

    @Override
    public String getQuery() {
        return getCursorKey();
    }

    /**
     * A null value gives "= NULL", which matches no row, as in SQL.
     */
    protected Condition equalTo(Object value) {
        if (value == null) {
            return new Condition(getQuery() + " = NULL", null);
        }
        return new Condition(getQuery() + " = ?", String.valueOf(value));
    }
}
