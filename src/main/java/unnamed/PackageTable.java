package unnamed;

public final class PackageTable implements Cloneable {
    public AppRecordMap cache;

    @Override
    public final PackageTable clone() {
        //noinspection CatchMayIgnoreException
        try {
            final PackageTable copy = (PackageTable) super.clone();

            copy.cache = cache.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public final void loadFromCursor(AppCursorFactory appsCursor) {
        synchronized (this) {
            cache.entries.clear();

            do {
                appsCursor.getLong(6);
                long lastTime = appsCursor.getLong(1);
                appsCursor.getInt(2);
                appsCursor.getInt(3);
                int appId = appsCursor.getInt(7);
                int totFlags = appsCursor.getInt(8);
                AppRecord record = cache.getOrCreate(appId);
                record.flags = totFlags;
                record.lastTime = lastTime;
            } while(appsCursor.moveToNext());
        }
    }
}
