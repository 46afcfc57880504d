/*
 * Abstract Room database that exposes its NotyDao and keeps one shared instance in a volatile
 * static field, so every thread sees the same instance. getInstance opens it on first use (file
 * "noty_history" of the application).
 */
package com.lorsaza.gphone.uninstaller.db.noty;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import unnamed.NotyDao;

public abstract class NotyHistoryDb extends RoomDatabase {

    public static volatile NotyHistoryDb instance;

    public static NotyHistoryDb getInstance(Context context) {
        NotyHistoryDb db = instance;
        if (db == null) {
            synchronized (NotyHistoryDb.class) {
                db = instance;
                if (db == null) {
                    db = Room.databaseBuilder(context.getApplicationContext(), NotyHistoryDb.class, "noty_history").build();
                    instance = db;
                }
            }
        }
        return db;
    }

    public abstract NotyDao notyDao();
}
