// Stand-in for LitePal's LitePalSupport (org.litepal.crud.LitePalSupport), written for this app:
// the base of the app's models; each object keeps the id of its row and saves, updates and deletes
// itself through org.litepal.crud.ModelStore on the app's SQLite database.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public class LitePalSupport {

    long baseObjId;

    public boolean isSaved() {
        return baseObjId > 0;
    }

    public long getBaseObjId() {
        return baseObjId;
    }

    /** Inserts a new row, or writes every field into the row this object was loaded from or saved to. */
    public boolean save() {
        SQLiteDatabase db = ModelStore.database(getClass());
        ContentValues values = ModelStore.valuesOf(this, false);
        if (isSaved()) {
            db.update(ModelStore.tableName(getClass()), values, "id = ?", new String[]{String.valueOf(baseObjId)});
            return true;
        }
        // With no stored field, the row is inserted as (id) VALUES (NULL), which takes the next id.
        long id = db.insert(ModelStore.tableName(getClass()), "id", values);
        if (id == -1) {
            return false;
        }
        baseObjId = id;
        ModelStore.assignId(this, id);
        return true;
    }

    /** Writes the fields that differ from a fresh object's into the row with the given id. */
    public int update(long id) {
        SQLiteDatabase db = ModelStore.database(getClass());
        ContentValues values = ModelStore.valuesOf(this, true);
        if (values.size() == 0) {
            return 0;
        }
        return db.update(ModelStore.tableName(getClass()), values, "id = ?", new String[]{String.valueOf(id)});
    }

    /** Saves as new where no row meets the conditions, else writes every field into each row that does. */
    public boolean saveOrUpdate(String... conditions) {
        if (conditions == null || conditions.length == 0) {
            return save();
        }
        List<Long> ids = ModelStore.findIds(getClass(), conditions);
        if (ids.isEmpty()) {
            return save();
        }
        for (long id : ids) {
            baseObjId = id;
            ModelStore.assignId(this, id);
            save();
        }
        return true;
    }

    /** Deletes this object's row; the object counts as unsaved afterwards. */
    public int delete() {
        if (!isSaved()) {
            return 0;
        }
        int rows = ModelStore.database(getClass()).delete(ModelStore.tableName(getClass()), "id = ?",
                new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return rows;
    }
}
