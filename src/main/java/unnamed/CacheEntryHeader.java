/*
 * Holds a one-byte kind, a fixed key and a mutable offset; the constructor keeps only the low 8
 * bits of its int argument.
 */
package unnamed;

public class CacheEntryHeader {
    public final byte kind;
    public final long key;
    public long offset;

    public CacheEntryHeader(int i, long j, long j2) {
        this.kind = (byte) i;
        this.key = j;
        this.offset = j2;
    }
}
