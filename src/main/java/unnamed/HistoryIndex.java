/*
 * The backup restore's index of the samples it read (the fourth part of the holder HistoryStore
 * sorts), emptied with the three sample lists once they are written to the power log.
 */
package unnamed;

public interface HistoryIndex {
    void clear();
}
