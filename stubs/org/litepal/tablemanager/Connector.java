// Replacement for LitePal's Connector: opens the app's LitePal database.
package org.litepal.tablemanager;

import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

public class Connector {
    public static SQLiteDatabase getDatabase() {
        return LitePal.getDatabase();
    }
}
