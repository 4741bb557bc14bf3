// Stand-in for LitePal: FluentQuery, the query LitePal.where(...) starts.
package org.litepal;

import java.util.List;

public class FluentQuery {

    private final String where;
    private final String[] whereArgs;

    FluentQuery(String[] conditions) {
        where = conditions == null || conditions.length == 0 ? null : conditions[0];
        whereArgs = where == null ? null : LitePal.args(conditions);
    }

    /** The matching rows, in id order. */
    public <T> List<T> find(Class<T> modelClass) {
        return LitePal.query(modelClass, where, whereArgs, null);
    }
}
