// Stand-in for DBFlow written for this project: only what the app calls, doing plain SQL over android.database.sqlite.
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;
import android.database.DatabaseUtils;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * A SELECT or DELETE on one table, with optional WHERE (conditions joined by AND) and ORDER BY.
 * Without orderBy rows come back in the table's natural (rowid) order.
 */
public class From<T> {

    private final String statement;
    private final Class<T> table;
    private final ConditionGroup where = ConditionGroup.clause();
    private String orderBy = "";

    From(String statement, Class<T> table) {
        this.statement = statement;
        this.table = table;
    }

    public From<T> where(SQLOperator... conditions) {
        for (SQLOperator condition : conditions) {
            where.and(condition);
        }
        return this;
    }

    public From<T> and(SQLOperator condition) {
        where.and(condition);
        return this;
    }

    public From<T> orderBy(IProperty property, boolean ascending) {
        // Each call replaces the ordering kept so far, unlike DBFlow, which adds every ordering to
        // a list.
        orderBy = " ORDER BY " + property.getQuery() + (ascending ? " ASC" : " DESC");
        return this;
    }

    public List<T> queryList() {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        List<String> args = new ArrayList<>();
        String sql = getQuery(args);
        List<T> models = new ArrayList<>();
        try (Cursor cursor = FlowManager.getWritableDatabase().getDatabase()
                .rawQuery(sql, args.toArray(new String[0]))) {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                models.add(model);
            }
        }
        return models;
    }

    /**
     * The first matching row, or null.
     */
    public T querySingle() {
        List<T> models = queryList();
        return models.isEmpty() ? null : models.get(0);
    }

    /**
     * Runs the statement without reading rows (used for DELETE).
     */
    public void query() {
        List<String> args = new ArrayList<>();
        String sql = getQuery(args);
        FlowManager.getWritableDatabase().getDatabase().execSQL(sql, args.toArray());
    }

    public long count(DatabaseWrapper database) {
        List<String> args = new ArrayList<>();
        String sql = getQuery(args);
        return DatabaseUtils.longForQuery(database.getDatabase(), sql, args.toArray(new String[0]));
    }

    private String getQuery(List<String> args) {
        StringBuilder query = new StringBuilder(statement).append(" FROM ")
                .append(FlowManager.getModelAdapter(table).getTableName());
        if (where.size() > 0) {
            query.append(" WHERE ");
            where.appendConditionToQuery(query, args);
        }
        return query.append(orderBy).toString();
    }
}
