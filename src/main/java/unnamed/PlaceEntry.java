/*
 * Immutable pairing of a Place with a millisecond timestamp, both fixed by the constructor.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.loc.Place;

/**
 * 位置与时间戳的关联条目
 */
public final class PlaceEntry {

    // 关联的位置对象
    public final Place place;
    // 时间戳
    public final long timeMillis;
    public PlaceEntry(Place place, long timeMillis) {
        this.place = place;
        this.timeMillis = timeMillis;
    }
}
