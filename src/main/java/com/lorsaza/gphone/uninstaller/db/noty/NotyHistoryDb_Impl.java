/*
 * Concrete Room database that supplies the NotyDao and the tracking setup. It declares no
 * automatic migrations, tracks a single table, "_noty", and builds its open helper from itself.
 * The DAO comes from a holder built in the constructor, so every call to notyDao reads the same
 * holder.
 */
package com.lorsaza.gphone.uninstaller.db.noty;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import unnamed.FontWeight;
import unnamed.InvalidationTracker;
import unnamed.MessagePriority;
import unnamed.NotyDao;
import unnamed.OpenHelper;
import unnamed.OpenHelperImpl;
import unnamed.SwitchedTask;
import kotlin.jvm.internal.Reflection;

public final class NotyHistoryDb_Impl extends NotyHistoryDb {

    public final MessagePriority notyDaoHolder;

    public NotyHistoryDb_Impl() {
        SwitchedTask daoFactory = new SwitchedTask(this, (byte) 24);
        notyDaoHolder = new MessagePriority(daoFactory);
    }

    @Override
    public final List getAutoMigrations(LinkedHashMap autoMigrationSpecs) {
        // A new empty list means the database declares no automatic migrations.
        return new ArrayList<>();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new LinkedHashSet<>();
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        LinkedHashMap v0 = new LinkedHashMap<>();
        LinkedHashMap v1 = new LinkedHashMap<>();
        // With both maps empty, invalidation covers only the "_noty" table, with no extra table
        // mappings.
        return new InvalidationTracker(this, v0, v1, "_noty");
    }

    @Override
    public final LinkedHashMap getRequiredTypeConverters() {
        LinkedHashMap v0 = new LinkedHashMap<>();
        // NotyDao is the only entry, so it is the only DAO with type converters listed.
        v0.put(Reflection.getOrCreateKotlinClass(NotyDao.class), FontWeight.DEFAULT);
        return v0;
    }

    @Override
    public final NotyDao notyDao() {
        return (NotyDao) notyDaoHolder.getValue();
    }

    @Override
    public final OpenHelper createOpenHelper() {
        // The open helper is given this database so it can read its configuration.
        return new OpenHelperImpl(this);
    }
}
