/*
 * Concrete Room database that supplies the NotyDao and the tracking setup. It declares no
 * automatic migrations, tracks a single table, "_noty", and builds its open delegate from itself.
 * The DAO comes from a lazy value built in the constructor, so every call to notyDao reads the same
 * DAO.
 */
package com.lorsaza.gphone.uninstaller.db.noty;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import unnamed.MultiCaseLambda;
import unnamed.NotyDao;
import unnamed.NotyHistoryOpenDelegate;

public final class NotyHistoryDb_Impl extends NotyHistoryDb {

    public final Lazy<NotyDao> notyDaoHolder;

    public NotyHistoryDb_Impl() {
        MultiCaseLambda daoFactory = new MultiCaseLambda(22, this);
        notyDaoHolder = LazyKt.lazy(daoFactory);
    }

    @Override
    public final List<Migration> createAutoMigrations(Map<KClass<? extends AutoMigrationSpec>, ? extends AutoMigrationSpec> autoMigrationSpecs) {
        // A new empty list means the database declares no automatic migrations.
        return new ArrayList<>();
    }

    @Override
    public final Set<KClass<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecClasses() {
        return new LinkedHashSet<>();
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        LinkedHashMap<String, String> v0 = new LinkedHashMap<>();
        LinkedHashMap<String, Set<String>> v1 = new LinkedHashMap<>();
        // With both maps empty, invalidation covers only the "_noty" table, with no extra table
        // mappings.
        return new InvalidationTracker(this, v0, v1, "_noty");
    }

    @Override
    public final void clearAllTables() {
        performClear(false, "_noty");
    }

    @Override
    public final Map<KClass<?>, List<KClass<?>>> getRequiredTypeConverterClasses() {
        LinkedHashMap<KClass<?>, List<KClass<?>>> v0 = new LinkedHashMap<>();
        // NotyDao is the only entry; it needs no type converters.
        v0.put(Reflection.getOrCreateKotlinClass(NotyDao.class), Collections.emptyList());
        return v0;
    }

    @Override
    public final NotyDao notyDao() {
        return notyDaoHolder.getValue();
    }

    /** Called by the open delegate when a connection opens: starts invalidation tracking on it. */
    public final void onOpenConnection(SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
    }

    @Override
    public final RoomOpenDelegate createOpenDelegate() {
        // The open delegate is given this database so it can read its configuration.
        return new NotyHistoryOpenDelegate(this);
    }
}
