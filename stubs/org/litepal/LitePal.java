// Stand-in for LitePal (org.litepal.LitePal), written for this app: an object store on Android's SQLite.
// Each LitePalSupport subclass is kept in a table named after the class (see org.litepal.crud.ModelStore);
// query conditions are a WHERE clause followed by its ? arguments.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.LitePalSupport;
import org.litepal.crud.ModelStore;

import java.util.Collection;
import java.util.List;

public class LitePal {

    public static void initialize(Context context) {
        ModelStore.init(context);
    }

    public static SQLiteDatabase getDatabase() {
        return ModelStore.getDatabase();
    }

    public static void beginTransaction() {
        getDatabase().beginTransaction();
    }

    public static void setTransactionSuccessful() {
        getDatabase().setTransactionSuccessful();
    }

    public static void endTransaction() {
        getDatabase().endTransaction();
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static FluentQuery order(String column) {
        return new FluentQuery().order(column);
    }

    public static <T> T find(Class<T> modelClass, long id) {
        List<T> list = ModelStore.query(modelClass, new String[]{"id = ?", String.valueOf(id)}, null, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public static <T> T findFirst(Class<T> modelClass) {
        List<T> list = ModelStore.query(modelClass, null, "id", "1");
        return list.isEmpty() ? null : list.get(0);
    }

    /** All rows of the model, or those with the given ids where ids are given. */
    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        if (ids == null || ids.length == 0) {
            return ModelStore.query(modelClass, null, null, null);
        }
        StringBuilder where = new StringBuilder("id IN (");
        String[] conditions = new String[ids.length + 1];
        for (int i = 0; i < ids.length; i++) {
            where.append(i == 0 ? "?" : ", ?");
            conditions[i + 1] = String.valueOf(ids[i]);
        }
        conditions[0] = where.append(")").toString();
        return ModelStore.query(modelClass, conditions, null, null);
    }

    public static int delete(Class<?> modelClass, long id) {
        return ModelStore.database(modelClass).delete("\"" + ModelStore.tableName(modelClass) + "\"", "id = ?",
                new String[]{String.valueOf(id)});
    }

    /** Deletes the rows that meet the conditions, or all rows where none are given. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        String where = conditions == null || conditions.length == 0 ? null : conditions[0];
        String[] args = null;
        if (conditions != null && conditions.length > 1) {
            args = new String[conditions.length - 1];
            System.arraycopy(conditions, 1, args, 0, args.length);
        }
        return ModelStore.database(modelClass).delete("\"" + ModelStore.tableName(modelClass) + "\"", where, args);
    }

    /** Saves each model in one transaction; true when all were saved. */
    public static <T extends LitePalSupport> boolean saveAll(Collection<T> collection) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            boolean all = true;
            for (T model : collection) {
                all &= model.save();
            }
            db.setTransactionSuccessful();
            return all;
        } finally {
            db.endTransaction();
        }
    }
}
