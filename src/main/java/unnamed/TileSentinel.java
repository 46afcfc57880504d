/*
 * A single shared Tile instance built from -1 values and null data, which callers can compare
 * against by identity.
 */
package unnamed;

import com.google.android.gms.maps.model.Tile;

public interface TileSentinel {
    public static final Tile NO_TILE = new Tile(-1, -1, null);
}
