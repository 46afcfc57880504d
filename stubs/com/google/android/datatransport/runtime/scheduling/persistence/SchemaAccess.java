/*
 * Reaches datatransport's package-private SchemaManager (the events database's SQLiteOpenHelper) and
 * its SCHEMA_VERSION for WebMessageBridge kind 21 (its copy of the Dagger SchemaManager_Factory.get):
 * unnamed.EventDatabaseHelper.
 */
package com.google.android.datatransport.runtime.scheduling.persistence;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

public final class SchemaAccess {
    private SchemaAccess() {
    }

    public static int schemaVersion() {
        return SchemaManager.SCHEMA_VERSION;
    }

    public static SQLiteOpenHelper open(Context context, String dbName, int schemaVersion) {
        return new SchemaManager(context, dbName, schemaVersion);
    }
}
