/*
 * Feeds the calendar picker from an AppUsageEntry: 欞 returns the entry's total, 鐼 looks a key up
 * in the entry's values map, and 孌 returns false.
 */
package unnamed;

import com.squareup.timessquare.CalendarPickerView;

public final class CalendarDataCallback implements CalendarPickerView.OnGetDataCallback {
    public final AppUsageEntry owner;

    public CalendarDataCallback(AppUsageEntry appUsageEntry) {
        this.owner = appUsageEntry;
    }

    @Override // com.squareup.timessquare.CalendarPickerView.OnGetDataCallback
    public final boolean 孌() {
        return false;
    }

    @Override // com.squareup.timessquare.CalendarPickerView.OnGetDataCallback
    public final long 欞() {
        return this.owner.total;
    }

    @Override // com.squareup.timessquare.CalendarPickerView.OnGetDataCallback
    public final long 鐼(long key) {
        // The map is keyed by boxed Long; a missing key, or one mapped to null, yields 0 instead
        // of a NullPointerException from unboxing.
        Long value = (Long) this.owner.values.get(Long.valueOf(key));
        if (value == null) {
            return 0L;
        }
        return value.longValue();
    }
}
