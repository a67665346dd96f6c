// Part of the LitePal stand-in (org.litepal), written for this app: a query built up by
// where/order/limit/offset and run on a model's table by find/findFirst.
package org.litepal;

import org.litepal.crud.ModelStore;

import java.util.List;

public class FluentQuery {

    String[] conditions;
    String orderBy;
    String limit;
    String offset;

    FluentQuery() {
    }

    public FluentQuery where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    public FluentQuery order(String column) {
        this.orderBy = column;
        return this;
    }

    public FluentQuery limit(int value) {
        this.limit = String.valueOf(value);
        return this;
    }

    public FluentQuery offset(int value) {
        this.offset = String.valueOf(value);
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        String limitClause = limit;
        if (offset != null) {
            limitClause = offset + "," + (limit != null ? limit : "-1");
        }
        return ModelStore.query(modelClass, conditions, orderBy, limitClause);
    }

    public <T> T findFirst(Class<T> modelClass) {
        String limitClause = offset != null ? offset + ",1" : "1";
        List<T> list = ModelStore.query(modelClass, conditions, orderBy, limitClause);
        return list.isEmpty() ? null : list.get(0);
    }
}
