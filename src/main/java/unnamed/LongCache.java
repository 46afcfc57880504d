/*
 * Hour-slot usage totals of one time range [rangeStart, rangeEnd): usage milliseconds and launch
 * counts per hour slot, keyed by the slot's start millis, plus the rounded averages and the peak
 * count that HourlyUsageAggregator.computeAverages fills in. With hourly set, slots are folded
 * onto the day of rangeStart (hour of day only). The per-day counterpart is UsageStatsSnapshot.
 */
package unnamed;

public final class LongCache {
    public final long rangeStart;
    public final long rangeEnd;
    public final boolean hourly;
    /** Hour slot start millis -> Long usage millis. */
    public final LongSparseMap durationsByHour = new LongSparseMap((Object) null);
    /** Hour slot start millis -> Integer session count. */
    public final LongSparseMap countsByHour = new LongSparseMap((Object) null);
    /** durationsByHour and countsByHour under the names ChartLoaderCallbacks uses (the same maps). */
    public final LongSparseMap millisCache = durationsByHour;
    public final LongSparseMap countCache = countsByHour;
    /** The usage millis per slot as typed Long reads (the name the chart renderers use). */
    public final Durations store = new Durations(durationsByHour);
    public long averageDuration;
    public int averageCount;
    public int maxCount;

    public LongCache(long rangeStart, long rangeEnd, boolean hourly) {
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        this.hourly = hourly;
    }

    public final void reset() {
        this.durationsByHour.clear();
        this.countsByHour.clear();
        this.averageDuration = 0L;
        this.averageCount = 0;
        this.maxCount = 0;
    }

    /**
     * Refills the slots from an event cursor that already sits on its first row (as the
     * EventQueries queries return it): every usage row (type 7) of an app not on the ignored
     * list is spread over its hour slots, then the averages are computed.
     */
    public final void loadFromCursor(AppCursorFactory records) {
        IgnoredAppsManager ignoredApps = IgnoredAppsManager.getInstance(CoroutineUtils.getAppContext());
        HourlyUsageAggregator aggregator = new HourlyUsageAggregator(this);
        AppInfo row = new AppInfo();
        synchronized (this) {
            reset();
            do {
                EventQueries.readEventRow(records, row);
                if (row.appFlags == 7 && !ignoredApps.isIgnored(row.versionName)) {
                    aggregator.addRecord(row);
                }
            } while (records.moveToNext());
            aggregator.computeAverages();
        }
    }

    /** A copy with its own slot maps (ModalCursorLoader.snapshotRange hands it out of its lock). */
    public final LongCache copy() {
        LongCache copy = new LongCache(rangeStart, rangeEnd, hourly);
        synchronized (this) {
            for (int i = 0; i < durationsByHour.size2(); i++) {
                copy.durationsByHour.put(durationsByHour.keyAt(i), durationsByHour.valueAt(i));
            }
            for (int i = 0; i < countsByHour.size2(); i++) {
                copy.countsByHour.put(countsByHour.keyAt(i), countsByHour.valueAt(i));
            }
            copy.averageDuration = averageDuration;
            copy.averageCount = averageCount;
            copy.maxCount = maxCount;
        }
        return copy;
    }

    /** Typed read view of a slot map whose values are Long usage millis. */
    public static final class Durations {
        public final LongSparseMap map;

        public Durations(LongSparseMap map) {
            this.map = map;
        }

        public final int size() {
            return map.size2();
        }

        public final long keyAt(int index) {
            return map.keyAt(index);
        }

        public final long valueAt(int index) {
            Object value = map.valueAt(index);
            return value == null ? 0L : ((Number) value).longValue();
        }

        /** The slot's millis, or null for a slot without usage. */
        public final Long get(long key) {
            Object value = map.get(key);
            return value == null ? null : ((Number) value).longValue();
        }

        public final long getOrDefault(long key, long defaultValue) {
            Long value = get(key);
            return value == null ? defaultValue : value;
        }
    }
}
