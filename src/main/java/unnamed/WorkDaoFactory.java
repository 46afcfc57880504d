/*
 * Creates one DAO implementation for the work database, chosen by the index fixed at construction
 * and bound to the same WorkDatabase_Impl. Each invoke builds a new instance.
 */
package unnamed;

import androidx.work.impl.WorkDatabase_Impl;
import androidx.work.impl.model.DependencyDao_Impl;
import androidx.work.impl.model.PreferenceDao_Impl;
import androidx.work.impl.model.RawWorkInfoDao_Impl;
import androidx.work.impl.model.SystemIdInfoDao_Impl;
import androidx.work.impl.model.WorkNameDao_Impl;
import androidx.work.impl.model.WorkProgressDao_Impl;
import androidx.work.impl.model.WorkSpecDao_Impl;
import androidx.work.impl.model.WorkTagDao_Impl;

public final class WorkDaoFactory implements FactoryProvider {
    public final int index;
    public final WorkDatabase_Impl database;

    public WorkDaoFactory(WorkDatabase_Impl workDatabase_Impl, int i) {
        this.index = i;
        this.database = workDatabase_Impl;
    }

    @Override
    public final Object invoke() {
        // Indexes 0 to 6 pick the work spec, dependency, tag, system id, name, progress and
        // preference DAOs. Index 7, or any other value including a negative one, falls to the raw
        // work info DAO.
        switch (this.index) {
            case 0:
                return new WorkSpecDao_Impl(this.database);
            case 1:
                return new DependencyDao_Impl(this.database);
            case 2:
                return new WorkTagDao_Impl(this.database);
            case 3:
                return new SystemIdInfoDao_Impl(this.database);
            case 4:
                return new WorkNameDao_Impl(this.database);
            case 5:
                return new WorkProgressDao_Impl(this.database);
            case 6:
                return new PreferenceDao_Impl(this.database);
            default:
                return new RawWorkInfoDao_Impl(this.database);
        }
    }
}
