/*
 * A startup initializer with no dependencies. It builds a UsageReportHelper as its result, and
 * marks the migration done through DirectBootChecker when needsMigration reports true.
 */
package com.lorsaza.gphone.base.startup;

import android.content.Context;

import java.util.List;

import unnamed.DirectBootChecker;
import unnamed.FontWeight;
import unnamed.ModuleProvider;
import unnamed.UsageReportHelper;

public final class blAppInitializer implements ModuleProvider {

    @Override
    public List getDependencies() {
        return FontWeight.NO_DEPENDENCIES;
    }

    @Override
    public Object createInstance(final Context context) {
        final UsageReportHelper ret = new UsageReportHelper((byte) 0);

        // The guard makes setMigrated run only while a migration is still pending, not on every
        // start.
        if (DirectBootChecker.needsMigration(context)) {
            DirectBootChecker.setMigrated(context,true);
        }
        return ret;
    }
}
