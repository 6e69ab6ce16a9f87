// Stand-in for DBFlow written for this project: only what the app calls, doing plain SQL over android.database.sqlite.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/**
 * One condition such as `col` = ? with its value, or `col` IS NULL with none.
 */
public class Condition implements SQLOperator {

    private final String condition;
    private final String value;

    public Condition(String condition, String value) {
        this.condition = condition;
        this.value = value;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<String> args) {
        query.append(condition);
        if (value != null) {
            args.add(value);
        }
    }
}
