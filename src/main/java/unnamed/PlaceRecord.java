/*
 * Mutable row holder for the place table (columns of PlaceColumns.COLUMN_NAMES): PlaceUtils.readPlaceInto
 * overwrites it for each cursor row, so list adapters can reuse one instance while binding.
 * index stays -1 for rows that are not a stored place (latitude/longitude 500 mark "no location").
 */
package unnamed;

public final class PlaceRecord {
    public long index = -1;
    public double latitude;
    public double longitude;
    public int accuracy;
    public long timestamp;
}
