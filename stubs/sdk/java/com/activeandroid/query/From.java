// Stand-in for ActiveAndroid's From (no registry serves ActiveAndroid): runs a Select or Delete
// over one model's table. Rows come back in SQLite's scan order.
package com.activeandroid.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

import java.util.ArrayList;
import java.util.List;

public final class From {

    private final Class<? extends Model> type;
    private final boolean delete;

    From(Class<? extends Model> type, boolean delete) {
        this.type = type;
        this.delete = delete;
    }

    /**
     * A Delete removes every row and returns an empty list; a Select returns every row.
     */
    public <T extends Model> List<T> execute() {
        SQLiteDatabase db = ActiveAndroid.getDatabase(type);
        if (delete) {
            db.delete(ActiveAndroid.getTableName(type), null, null);
            return new ArrayList<>();
        }
        return load(db, null);
    }

    /**
     * The first row, or null when the table is empty.
     */
    public <T extends Model> T executeSingle() {
        List<T> rows = load(ActiveAndroid.getDatabase(type), "1");
        return rows.isEmpty() ? null : rows.get(0);
    }

    @SuppressWarnings("unchecked")
    private <T extends Model> List<T> load(SQLiteDatabase db, String limit) {
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = db.query(ActiveAndroid.getTableName(type), null, null, null, null, null, null, limit)) {
            while (cursor.moveToNext()) {
                Model model = type.getDeclaredConstructor().newInstance();
                model.loadFromCursor(cursor);
                rows.add((T) model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }
}
