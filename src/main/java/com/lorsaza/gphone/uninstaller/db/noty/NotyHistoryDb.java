/*
 * Abstract Room database that exposes its NotyDao and keeps one shared instance in a volatile
 * static field, so every thread sees the same instance.
 */
package com.lorsaza.gphone.uninstaller.db.noty;

import unnamed.ChartLogger;
import unnamed.NotyDao;
import unnamed.RoomDatabase;

public abstract class NotyHistoryDb extends RoomDatabase {

    public static volatile NotyHistoryDb instance;
    public static final ChartLogger MIGRATIONS = new ChartLogger((byte) 0);

    public abstract NotyDao notyDao();
}
