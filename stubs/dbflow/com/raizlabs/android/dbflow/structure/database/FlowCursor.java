// Stand-in for the DBFlow class FlowCursor, written from the app's calls.
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.CursorWrapper;

/** Cursor with the by-name readers the adapters use: an absent column or NULL gives null / 0. */
public class FlowCursor extends CursorWrapper {

    public FlowCursor(Cursor cursor) {
        super(cursor);
    }

    public boolean getBoolean(int index) {
        return getInt(index) != 0;
    }

    public String getStringOrDefault(String columnName) {
        return getStringOrDefault(getColumnIndex(columnName));
    }

    public String getStringOrDefault(int index) {
        return index != -1 && !isNull(index) ? getString(index) : null;
    }

    public long getLongOrDefault(String columnName) {
        return getLongOrDefault(getColumnIndex(columnName));
    }

    public long getLongOrDefault(int index) {
        return index != -1 && !isNull(index) ? getLong(index) : 0L;
    }

    public int getIntOrDefault(String columnName) {
        return getIntOrDefault(getColumnIndex(columnName));
    }

    public int getIntOrDefault(int index) {
        return index != -1 && !isNull(index) ? getInt(index) : 0;
    }
}
