// Stand-in for LitePal: LitePalSupport, the base of the stored models. save() inserts a new row or
// updates the row with the model's id; delete() removes it.
package org.litepal;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;

public class LitePalSupport {

    /** The row id ("id" column); 0 while the model is not saved. */
    long baseObjId;

    /**
     * Inserts the model, or updates its row when it has an id (baseObjId, or a declared int/long
     * "id" field) above 0. Returns false when the insert failed.
     */
    public boolean save() {
        SQLiteDatabase db = LitePal.database(getClass());
        String table = LitePal.tableName(getClass());
        ContentValues values = LitePal.values(this);
        long id = currentId();
        if (id > 0) {
            if (db.update(table, values, LitePal.ID + " = ?", new String[]{String.valueOf(id)}) > 0) {
                return true;
            }
            values.put(LitePal.ID, id);
        }
        long rowId = db.insert(table, LitePal.ID, values);
        if (rowId == -1) {
            return false;
        }
        setId(rowId);
        return true;
    }

    /** Deletes the model's row; returns the number of rows deleted (0 when it was not saved). */
    public int delete() {
        long id = currentId();
        if (id <= 0) {
            return 0;
        }
        int count = LitePal.database(getClass()).delete(LitePal.tableName(getClass()),
                LitePal.ID + " = ?", new String[]{String.valueOf(id)});
        setId(0);
        return count;
    }

    private long currentId() {
        if (baseObjId > 0) {
            return baseObjId;
        }
        Field field = LitePal.idField(getClass());
        try {
            return field == null ? 0 : ((Number) field.get(this)).longValue();
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /** Sets the row id, and the model's own "id" field when it declares one. */
    void setId(long id) {
        baseObjId = id;
        Field field = LitePal.idField(getClass());
        if (field == null) {
            return;
        }
        try {
            if (field.getType() == int.class) {
                field.setInt(this, (int) id);
            } else {
                field.setLong(this, id);
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
