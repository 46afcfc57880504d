/*
 * The power log's record file as the backup restore (HistoryStore) writes it: clear, then append
 * each 13-byte record (time, flags, level). PowerLogFile is it.
 */
package unnamed;

public interface HistoryWriter {
    void clear();

    void append(byte[] record);
}
