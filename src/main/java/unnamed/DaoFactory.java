/*
 * Builds a new DAO for the WorkDatabase_Impl on each invoke, picked by type: 0 WorkSpecDao, 1
 * TagRepository, 2 SystemIdInfoDao, 3 WorkNameDao, 4 WorkProgressDao, 5 PreferenceDao, 6
 * DependencyDao, and anything else FallbackDao.
 */
package unnamed;

import androidx.work.impl.WorkDatabase_Impl;

public final class DaoFactory 
	implements CloseBlock {
	public final byte type;
	public final WorkDatabase_Impl database;
	public DaoFactory(WorkDatabase_Impl database, byte type) {
		super();
		this.type = type;
		this.database = database;
	}
	@Override
	public final Object invoke() {
		return type != 0 ? type != 1 ? type != 2 ? type != 3 ? type != 4 ? type != 5 ? type != 6 ? new FallbackDao(database) : new DependencyDao(database) : new PreferenceDao(database) : new WorkProgressDao(database) : new WorkNameDao(database) : new SystemIdInfoDao(database) : new TagRepository(database) : new WorkSpecDao(database);
	}
}
