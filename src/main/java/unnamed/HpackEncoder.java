/*
 * Encodes lists of header name/value pairs into out as HPACK header blocks. writeHeaders first
 * emits any pending table size update, then looks for a full match in a subset of the static table
 * or in the dynamic table, then for a name-only match, and otherwise falls back to literals. The
 * dynamic table is an array filled from its end toward slot 0, bounded by maxTableSize through
 * insertEntry and evictToFit.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

import okio.Buffer;
import okio.ByteString;

// Writes header blocks using HPACK indexing and Huffman coding.

public final class HpackEncoder {
    public final Buffer out;
    public int pendingMaxSize;
    public boolean sizeUpdatePending;
    public int maxTableSize;
    public int tableSize;
    /**
     * Entries occupy slots headIndex+1 through the last slot, with the newest at headIndex+1 and
     * the oldest at the end. headIndex moves down on insert and up on eviction.
     */
    public bri[] dynamicTable;
    public int entryCount;
    public int headIndex;

    public HpackEncoder(Buffer out) {
        this.out = out;
        this.pendingMaxSize = Integer.MAX_VALUE;
        this.maxTableSize = 4096;
        this.dynamicTable = new bri[8];
        this.headIndex = dynamicTable.length - 1;
    }

    /**
     * Values below prefixMask fit in the prefix with bits ORed in. Otherwise the prefix is filled
     * and the remainder follows in 7-bit groups, low group first, with 0x80 set on all but the
     * last. Example: 1337 with mask 31 gives prefix 31, then 1306 becomes 154 (26 plus 0x80) and
     * 10.
     */
    public final void writeInt(int value, int prefixMask, int bits) {
        if (value < prefixMask) {
            out.欘(bits | value);
            return;
        }

        out.欘(bits | prefixMask);
        value -= prefixMask;

        while (value >= 0x80) {
            out.欘((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.欘(value);
    }

    public final void writeString(ByteString s) {
        long huffmanBitCount = 0L;
        for (int i = 0; i < s.欞(); i++) {
            // crx.孌 supplies a bit count for each byte value, so this sums the Huffman length in
            // bits.
            huffmanBitCount += crx.孌[s.న(i) & 0xff];
        }
        Buffer target = out;

        // Huffman is used only when it saves bytes. For example, 75 bits round up to 10 bytes,
        // which for a 10-byte string is no gain, so the raw bytes go out with the high bit clear.
        if ((int) ((huffmanBitCount + 7L) >> 3) >= s.欞()) {
            writeInt(s.欞(), 127, 0);
            s.襺(target, s.欞());
        } else {
            Buffer huffmanBuf = new Buffer();
            long accumulator = 0L;
            int accumulatorBitCount = 0;
            for (int i = 0; i < s.欞(); i++) {
                int symbol = s.న(i) & 0xff;
                int code = crx.欞[symbol];
                byte codeBitCount = crx.孌[symbol];
                accumulator = accumulator << codeBitCount | code;
                accumulatorBitCount += codeBitCount;
                while (accumulatorBitCount >= 8) {
                    accumulatorBitCount -= 8;
                    huffmanBuf.欘((int) (accumulator >> accumulatorBitCount));
                }
            }
            if (accumulatorBitCount > 0) {
                // pad the last byte with the high bits of EOS
                huffmanBuf.欘((int) (accumulator << 8 - accumulatorBitCount | 255L >>> accumulatorBitCount));
            }
            ByteString huffmanBytes = huffmanBuf.靃(huffmanBuf.虪);
            writeInt(huffmanBytes.欞(), 127, 128);
            huffmanBytes.襺(target, huffmanBytes.欞());
        }
    }

    public final void insertEntry(bri entry) {
        int size = entry.鐼;

        // An entry larger than the whole table empties the table and is not stored itself.
        if (size > maxTableSize) {
            Arrays.fill(dynamicTable, 0, dynamicTable.length, null);
            headIndex = dynamicTable.length - 1;
            entryCount = 0;
            tableSize = 0;
            return;
        }

        evictToFit((tableSize + size) - maxTableSize);

        // On growth the old entries move to the upper half of a double-sized array, keeping
        // newest-to-oldest order, and headIndex points just below them.
        if (entryCount + 1 > dynamicTable.length) {
            bri[] table = new bri[dynamicTable.length * 2];
            System.arraycopy(dynamicTable, 0, table, dynamicTable.length, dynamicTable.length);
            headIndex = dynamicTable.length - 1;
            dynamicTable = table;
        }

        int index = headIndex--;
        dynamicTable[index] = entry;
        entryCount++;
        tableSize += size;
    }

    public final void writeHeaders(ArrayList headers) {
        if (sizeUpdatePending) {
            // A size lower than maxTableSize is written first, then the current maxTableSize. Both
            // are 5-bit-prefix updates flagged with 32.
            if (pendingMaxSize < maxTableSize) {
                writeInt(pendingMaxSize, 31, 32);
            }
            sizeUpdatePending = false;
            pendingMaxSize = Integer.MAX_VALUE;
            writeInt(maxTableSize, 31, 32);
        }

        int headerCount = headers.size();

        for (int i = 0; i < headerCount; i++) {
            bri header = (bri) headers.get(i);
            ByteString name = header.欞.ゲ();

            int nameIndex = -1;
            int fullIndex = -1;
            Integer staticIndex = (Integer) duu.孌.get(name);

            if (staticIndex != null) {
                int idx = staticIndex.intValue();
                nameIndex = idx + 1;

                // Only static indexes 2 through 7 are checked for a value match, against the entry
                // at the name's own index or the next one.
                if (nameIndex >= 2 && nameIndex < 8) {
                    if (DateSizeUtils.objectsEqual(duu.欞[idx].孌, header.孌)) {
                        fullIndex = nameIndex;
                    } else if (DateSizeUtils.objectsEqual(duu.欞[nameIndex].孌, header.孌)) {
                        fullIndex = nameIndex + 1;
                    }
                }
            }

            if (fullIndex == -1) {
                for (int j = headIndex + 1; j < dynamicTable.length; j++) {
                    if (DateSizeUtils.objectsEqual(dynamicTable[j].欞, name)) {
                        if (DateSizeUtils.objectsEqual(dynamicTable[j].孌, header.孌)) {
                            // Dynamic indexes follow the static table, so the newest entry, at
                            // headIndex+1, gets the static table length plus 1.
                            fullIndex = (j - headIndex) + duu.欞.length;
                            break;
                        }
                        if (nameIndex == -1) {
                            nameIndex = (j - headIndex) + duu.欞.length;
                        }
                    }
                }
            }

            if (fullIndex != -1) {
                writeInt(fullIndex, 127, 128);
            } else if (nameIndex == -1) {
                // With no name match, the literal name and value go out after 0x40, and the header
                // joins the dynamic table.
                out.欘(0x40);
                writeString(name);
                writeString(header.孌);
                insertEntry(header);
            } else {
                // Names starting with bri.驤, except bri.ゲ, go out as literals without indexing and
                // are never added to the table.
                boolean neverIndex = name.穰(bri.驤, bri.驤.欞()) &&
                                     !DateSizeUtils.objectsEqual(bri.ゲ, name);

                if (neverIndex) {
                    writeInt(nameIndex, 15, 0);
                    writeString(header.孌);
                } else {
                    writeInt(nameIndex, 63, 64);
                    writeString(header.孌);
                    insertEntry(header);
                }
            }
        }
    }

    public final void evictToFit(int bytesNeeded) {
        // Drops entries from the end (oldest first) until bytesNeeded is covered, then shifts the
        // survivors toward the end and nulls the freed slots. Example: length 8 with entries in
        // slots 5 to 7 and one eviction: slots 5 and 6 move to 6 and 7, slot 5 is nulled and
        // headIndex becomes 5.
        if (bytesNeeded <= 0) return;

        int i = dynamicTable.length - 1;
        int evicted = 0;

        while (i >= headIndex && bytesNeeded > 0) {
            bytesNeeded -= dynamicTable[i].鐼;
            tableSize -= dynamicTable[i].鐼;
            entryCount--;
            evicted++;
            i--;
        }

        System.arraycopy(dynamicTable, headIndex + 1, dynamicTable,
            headIndex + 1 + evicted, entryCount);
        Arrays.fill(dynamicTable, headIndex + 1, headIndex + 1 + evicted, null);
        headIndex += evicted;
    }
}
