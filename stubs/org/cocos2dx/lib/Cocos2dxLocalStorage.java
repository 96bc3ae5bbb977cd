/*
 * Stand-in for the Cocos2d-x engine's local storage: a key/value table in an SQLite database of
 * the app, which the game fills and the Java layer reads.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

public class Cocos2dxLocalStorage {
    private static SQLiteDatabase sDatabase = null;
    private static String sTableName = null;

    public static boolean init(String dbName, String tableName) {
        Context context = Cocos2dxActivity.getContext();
        if (context == null) {
            return false;
        }
        File dbFile = context.getDatabasePath(dbName);
        dbFile.getParentFile().mkdirs();
        sDatabase = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
        sDatabase.execSQL("CREATE TABLE IF NOT EXISTS " + tableName + "(key TEXT PRIMARY KEY, value TEXT)");
        sTableName = tableName;
        return true;
    }

    public static String getItem(String key) {
        Cursor cursor = sDatabase.rawQuery("SELECT value FROM " + sTableName + " WHERE key = ?", new String[] { key });
        String value = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        return value;
    }
}
