/*
 * A filename filter whose type byte picks which static check decides whether a file is accepted.
 * Type 0 and type 1 call two different CrashlyticsReportPersistence predicates, and any other
 * value calls a SessionReportingCoordinator predicate; the filter adds no logic of its own.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.io.FilenameFilter;

public final class ReportFileFilter implements FilenameFilter {
    public final byte type;

    public ReportFileFilter(byte type) {
        super();
        this.type = type;
    }

    @Override
    public final boolean accept(File dir, String name) {
        switch(this.type) {
            case 0:
                return CrashlyticsReportPersistence.癰(dir, name);
            case 1:
                return CrashlyticsReportPersistence.鑏(dir, name);
            // Every type other than 0 or 1, including negative values, takes this branch.
            default:
                return SessionReportingCoordinator.鷯(dir, name);
        }
    }
}
