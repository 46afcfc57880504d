/*
 * Records a load keyed by list id and name; timestamp -1 and isLoaded false mark it as not yet
 * loaded.
 */
package unnamed;

public final class PendingLoad {
    public final ItemData key;
    public final String name;
    public long timestamp;
    public boolean isLoaded;

    public PendingLoad(int avListId, String name) {
        this.key = new ItemData(avListId, -1L, -1L);
        this.name = name;
        this.timestamp = -1L;
        this.isLoaded = false;
    }
}
