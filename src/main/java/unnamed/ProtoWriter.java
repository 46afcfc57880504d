/*
 * Serializes values into a byte buffer in a protocol-buffer style wire format, flushing the filled
 * part to a ByteOutput held in output. That format covers field tags, varints, little-endian fixed
 * fields, and length-prefixed strings and messages. The same five fields are reused by unrelated
 * routines, each casting them to its own types: an XML id reader that fills a SparseArray, a
 * recursive trie flattener that writes packed longs, and a binary min-heap with stable handles.
 * One instance can therefore serve only one of these roles. The raw write methods never check
 * bounds, so the public writers call reserveSpace first, which flushes when too few bytes remain.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.SparseArray;

import java.nio.ByteBuffer;
import java.util.Arrays;

import org.xmlpull.v1.XmlPullParser;

public final class ProtoWriter {
    /**
     * Depends on role: the XmlPullParser for attribute checks, the TrieNodes source for trie
     * reads, or the heap's long value array.
     */
    public Object store;
    /**
     * The byte array being filled when encoding, the TrieNode cache when flattening, or the heap's
     * slot-to-handle int array.
     */
    public Cloneable buffer;
    /**
     * The ByteOutput receiving flushed bytes, the SparseArray filled from XML, the long array of
     * flattened trie nodes, or the heap's handle-to-slot array that also threads the free-handle
     * list.
     */
    public Object output;
    /**
     * Next write index into buffer or into the trie output array; for the heap, the head of the
     * free-handle list.
     */
    public int position;
    /**
     * Usable length of the byte buffer, the count of cached TrieNode entries, or the heap's
     * element count; mergeChangingConfigurations also ORs bits into it.
     */
    public int limit;

    /**
     * Length-delimited field size is the tag, then a varint holding the body length, then the body
     * itself.
     */
    public static int computeMessageFieldSize(int fieldNumber, FieldValue value) {
        int tagSize = computeTagSize(fieldNumber);
        int size = value.size();
        return computeVarint32Size(size) + size + tagSize;
    }

    public static int computeTagSize(int fieldNumber) {
        // The tag packs the field number above the three wire-type bits, so its size is that of
        // fieldNumber << 3.
        return computeVarint32Size(fieldNumber << 3);
    }

    /**
     * Used to size length prefixes before they are written, so its result must match the byte
     * count writeRawVarint32 emits.
     */
    public static int computeVarint32Size(int value) {
        return (EnumMappings.computeLeadingZeroOffset(value, 9, 352) >>> 6);
    }

    public static int computeVarint64Size(long value) {
        return (((EnumMappings.computeBitLengthOffset(9, value, 640) >>> 6)));
    }

    /**
     * When the bytes do not fit, the remaining space is filled and flushed; the rest is then
     * buffered if it fits in an empty buffer, or else written straight to output. E.g. limit 10,
     * position 7, length 8: 3 bytes fill the buffer, it flushes, and the other 5 go to index 0,
     * leaving position 5.
     */
    public void writeRawBytes(byte[] bytes, int offset, int length) {
        int free = limit - position;
        byte[] buf = (byte[]) this.buffer;
        if (free >= length) {
            System.arraycopy(bytes, offset, buf, position, length);
            position += length;
        } else {
            System.arraycopy(bytes, offset, buf, position, free);
            offset += free;
            length -= free;
            position = limit;
            flushBuffer();
            if (length <= limit) {
                System.arraycopy(bytes, offset, buf, 0, length);
                position = length;
            } else {
                ((ByteOutput) output).write(bytes, offset, length);
            }
        }
    }

    /**
     * The length prefix comes from value.size(), so it must agree with the bytes writeTo produces
     * or readers will misparse what follows.
     */
    public void writeMessageNoTag(FieldValue value) {
        writeUInt32NoTag(value.size());
        value.writeTo(this);
    }

    public void writeFixed32NoTag(int value) {
        // writeRawLittleEndian32 does no bounds check, so the four bytes must be free first.
        reserveSpace(4);
        writeRawLittleEndian32(value);
    }

    public void writeInt64(int fieldNumber, long value) {
        // Twenty bytes covers a tag of up to five bytes plus a ten-byte varint, so neither raw
        // write can overrun.
        reserveSpace(20);
        writeRawTag(fieldNumber, 0);
        writeRawVarint64(value);
    }

    public void addIdFromXml(Context loader, XmlResourceParser parser) {
        ResourceEntry info = new ResourceEntry();
        for (int a = 0, N = parser.getAttributeCount(); a < N; a++) {
            String attrName = parser.getAttributeName(a);
            String attrValue = parser.getAttributeValue(a);
            if (attrName == null || attrValue == null) continue;
            if ("id".equals(attrName)) {
                int resId = -1;
                if (attrValue.contains("/")) {
                    String idName = attrValue.substring(attrValue.indexOf('/') + 1);
                    resId = loader.getResources().getIdentifier(idName, "id", loader.getPackageName());
                }
                if (resId == -1 && attrValue.length() > 1) {
                    resId = Integer.parseInt(attrValue.substring(1));
                }
                // The entry reads the element's attributes itself; the break then ensures one
                // element yields at most one SparseArray entry.
                info.readFromXml(loader, parser);
                ((SparseArray) output).put(resId, info);
                break;
            }
        }
    }

    public void writeUInt32NoTag(int value) {
        // Five bytes is the longest varint a 32-bit int produces.
        reserveSpace(5);
        writeRawVarint32(value);
    }

    public void writeFixed32(int fieldNumber, int value) {
        // Room for a tag of up to five bytes plus the four fixed bytes of wire type 5.
        reserveSpace(14);
        writeRawTag(fieldNumber, 5);
        writeRawLittleEndian32(value);
    }

    public void writeUInt32(int fieldNumber, int value) {
        reserveSpace(20);
        writeRawTag(fieldNumber, 0);
        writeRawVarint32(value);
    }

    /**
     * Writes low byte first with no bounds check, so callers reserve eight bytes. E.g.
     * 0x0102030405060708 lands as 08 07 06 05 04 03 02 01.
     */
    public void writeRawLittleEndian64(long value) {
        byte[] buffer = (byte[]) this.buffer;
        int cursor = position;
        buffer[cursor++] = (byte) (value & 0xFF);
        buffer[cursor++] = (byte) ((value >> 8) & 0xFF);
        buffer[cursor++] = (byte) ((value >> 16) & 0xFF);
        buffer[cursor++] = (byte) ((value >> 24) & 0xFF);
        buffer[cursor++] = (byte) ((value >> 32) & 0xFF);
        buffer[cursor++] = (byte) ((value >> 40) & 0xFF);
        buffer[cursor++] = (byte) ((value >> 48) & 0xFF);
        buffer[cursor++] = (byte) ((value >> 56) & 0xFF);
        position = cursor;
    }

    /**
     * E.g. 0x12345678 is written as 78 56 34 12.
     */
    public void writeRawLittleEndian32(int value) {
        byte[] buffer = (byte[]) this.buffer;
        int cursor = position;
        buffer[cursor++] = (byte) (value & 0xFF);
        buffer[cursor++] = (byte) ((value >> 8) & 0xFF);
        buffer[cursor++] = (byte) ((value >> 16) & 0xFF);
        buffer[cursor++] = (byte) ((value >> 24) & 0xFF);
        position = cursor;
    }

    /**
     * Unlike writeRawTag, this goes through writeUInt32NoTag and reserves its own space. E.g.
     * field 2 with wire type 2 gives 18, the single byte 0x12.
     */
    public void writeTag(int fieldNumber, int wireType) {
        writeUInt32NoTag(fieldNumber << 3 | wireType);
    }

    public void writeFixed64NoTag(long value) {
        reserveSpace(8);
        writeRawLittleEndian64(value);
    }

    /**
     * A negative int is sign-extended and written as a 64-bit varint, always ten bytes, so it
     * reads back the same as an int64; the 20 reserved bytes cover that plus the tag.
     */
    public void writeInt32(int fieldNumber, int value) {
        reserveSpace(20);
        writeRawTag(fieldNumber, 0);
        if (value >= 0) {
            writeRawVarint32(value);
        } else {
            writeRawVarint64(value);
        }
    }

    /**
     * Accumulates configuration bits across reads by ORing them into limit.
     */
    public void mergeChangingConfigurations(int changingConfigs) {
        limit |= changingConfigs;
    }

    /**
     * No space check here; callers must already have room for up to five bytes.
     */
    public void writeRawTag(int fieldNumber, int wireType) {
        writeRawVarint32(fieldNumber << 3 | wireType);
    }

    /**
     * After the tag the value is a single byte, 1 or 0; 11 reserved bytes cover both.
     */
    public void writeBool(int fieldNumber, boolean value) {
        reserveSpace(11);
        writeRawTag(fieldNumber, 0);
        byte[] buffer = (byte[]) this.buffer;
        int cursor = position;
        buffer[cursor++] = value ? (byte) 1 : (byte) 0;
        position = cursor;
    }

    /**
     * The float is read only when the parser's current element has the named attribute; otherwise
     * the default comes back unchanged. The configuration bits are merged in both cases.
     */
    public float readFloatAttribute(TypedArray a, String attrName, int attrIdx, float defaultValue) {
        if (CapacityHelper.hasAttribute((XmlPullParser) this.store, attrName)) {
            defaultValue = a.getFloat(attrIdx, defaultValue);
        }
        mergeChangingConfigurations(a.getChangingConfigurations());
        return defaultValue;
    }

    /**
     * Flushes only when the buffer is exactly full, which is enough because a single byte always
     * fits afterwards.
     */
    public void writeRawByte(byte value) {
        if (position == limit) {
            flushBuffer();
        }
        byte[] b = (byte[]) buffer;
        b[position++] = value;
    }

    /**
     * Emits seven bits per byte, lowest first, with the high bit set on every byte except the
     * last. The unsigned shifts make any negative value take all ten bytes. E.g. 300 becomes 0xAC
     * 0x02.
     */
    public void writeRawVarint64(long value) {
        byte[] b = (byte[]) this.buffer;
        int cursor = position;
        if ((value & ~0x7FL) == 0L) {
            b[cursor++] = (byte) (int) value;
            position = cursor;
            return;
        }
        b[cursor++] = (byte) ((int) value | 0x80);

        long rest = value >>> 7;
        if ((rest & ~0x7FL) == 0L) {
            b[cursor++] = (byte) (int) rest;
            position = cursor;
            return;
        }
        b[cursor++] = (byte) ((int) rest | 0x80);

        rest = value >>> 14;
        if ((rest & ~0x7FL) == 0L) {
            b[cursor++] = (byte) (int) rest;
            position = cursor;
            return;
        }
        b[cursor++] = (byte) ((int) rest | 0x80);

        rest = value >>> 21;
        if ((rest & ~0x7FL) == 0L) {
            b[cursor++] = (byte) (int) rest;
            position = cursor;
            return;
        }
        b[cursor++] = (byte) ((int) rest | 0x80);

        rest = value >>> 28;
        if ((rest & ~0x7FL) == 0L) {
            b[cursor++] = (byte) (int) rest;
            position = cursor;
            return;
        }
        b[cursor++] = (byte) ((int) rest | 0x80);

        rest = value >>> 35;
        if ((rest & ~0x7FL) == 0L) {
            b[cursor++] = (byte) (int) rest;
            position = cursor;
            return;
        }
        b[cursor++] = (byte) ((int) rest | 0x80);

        rest = value >>> 42;
        if ((rest & ~0x7FL) == 0L) {
            b[cursor++] = (byte) (int) rest;
            position = cursor;
            return;
        }
        b[cursor++] = (byte) ((int) rest | 0x80);

        rest = value >>> 49;
        if ((rest & ~0x7FL) == 0L) {
            b[cursor++] = (byte) (int) rest;
            position = cursor;
            return;
        }
        b[cursor++] = (byte) ((int) rest | 0x80);

        rest = value >>> 56;
        if ((rest & ~0x7FL) == 0L) {
            b[cursor++] = (byte) (int) rest;
            position = cursor;
            return;
        }
        b[cursor++] = (byte) ((int) rest | 0x80);
        // After nine groups of seven bits only bit 63 remains.
        b[cursor++] = (byte) (int) (value >>> 63);
        position = cursor;
    }

    /**
     * UTF-8 needs at most three bytes per char, so maxLength bounds the encoded size. If that
     * bound plus its prefix exceeds even an empty buffer, the string is encoded into a temporary
     * array and copied via writeRawBytes. Otherwise the buffer is flushed if needed so the string
     * can be encoded in place.
     */
    public void writeStringNoTag(String value) {
        try {
            byte[] buffer = (byte[]) this.buffer;
            int maxLength = value.length() * 3;
            int maxLengthVarIntSize = computeVarint32Size(maxLength);
            if (maxLengthVarIntSize + maxLength > limit) {
                byte[] encoded = new byte[maxLength];
                int actualLength = Utf8Utils.UTF8_ENCODER.encodeUtf8(value, encoded, 0, maxLength);
                writeUInt32NoTag(actualLength);
                writeRawBytes(encoded, 0, actualLength);
                return;
            }
            if (maxLengthVarIntSize + maxLength > limit - position) {
                flushBuffer();
            }
            // When the prefix for the char count is as wide as the prefix for the worst case, the
            // prefix width is known before encoding. The string is then encoded after a gap of
            // that width and the real byte count filled in afterwards.
            int actualLengthVarIntSize = computeVarint32Size(value.length());
            int oldPosition = position;
            try {
                int endOfBytes;
                if (actualLengthVarIntSize == maxLengthVarIntSize) {
                    position = oldPosition + actualLengthVarIntSize;
                    // The encoder's return is used as the end index in the buffer, so the byte
                    // count is that end minus where the string bytes began.
                    endOfBytes = Utf8Utils.UTF8_ENCODER.encodeUtf8(value, buffer, position, limit - position);
                    position = oldPosition;
                    writeRawVarint32(endOfBytes - oldPosition - actualLengthVarIntSize);
                    position = endOfBytes;
                } else {
                    // Otherwise the exact byte length is computed first and written as the prefix,
                    // then the string is encoded after it.
                    endOfBytes = Utf8Utils.UTF8_ENCODER.encodedUtf8Length(value);
                    writeRawVarint32(endOfBytes);
                    position = Utf8Utils.UTF8_ENCODER.encodeUtf8(value, buffer, position, endOfBytes);
                }
            } catch (ArrayIndexOutOfBoundsException e) {
                // An overrun of the byte array during encoding surfaces as EncodeException.
                EncodeException encodeException = new EncodeException(e);
                throw encodeException;
            }
        } catch (Throwable thrown) {
            // Any failure, checked or unchecked, is rethrown unchanged through throwUndeclared.
            throw throwUndeclared(thrown);
        }
    }

    /**
     * Wire type 2 marks a length-delimited field, which writeMessageNoTag supplies.
     */
    public void writeMessage(int fieldNumber, FieldValue value) {
        writeTag(fieldNumber, 2);
        writeMessageNoTag(value);
    }

    /**
     * Hands the filled part of the buffer to output and restarts at index 0; the same array is
     * reused.
     */
    public void flushBuffer() {
        ((ByteOutput) this.output).write((byte[]) buffer, 0, position);
        position = 0;
    }

    /**
     * Same as writeRawBytes with the offset and array arguments in a different order.
     */
    public void writeRawBytesFrom(int offset, byte[] data, int length) {
        writeRawBytes(data, offset, length);
    }

    /**
     * Follows the same sign rule as writeInt32: negative values go out as ten-byte 64-bit varints.
     */
    public void writeInt32NoTag(int value) {
        if (value >= 0) {
            writeUInt32NoTag(value);
        } else {
            writeInt64NoTag(value);
        }
    }

    /**
     * Flattens arr[childLo, childHi) depth-first into output, writing children before their parent
     * and returning the index of this node's header. When the first entry's leafValue equals
     * depth, it becomes this node's value. The rest are grouped by key at this depth, and each
     * group stores its key, start, end and written offset as four ints at cursor in
     * prefixCache.data. Children use the slots after this node's groups, so recursion never
     * overwrites a parent's entries.
     */
    public int writeTrieNodes(int[] arr, int childLo, int childHi, int depth, int cursor, TrieCursor trieCursor, PrefixCache prefixCache) {
        TrieNodes trieNodes = (TrieNodes) this.store;
        TrieNode[] nodeCache = (TrieNode[]) this.buffer;
        int cacheLen = this.limit;
        int first = arr[childLo];
        TrieNode node;
        int leafValue;
        // Indices below limit with a cached TrieNode are read directly; all others seek the shared
        // trieCursor, which moves it.
        if (first < cacheLen && (node = nodeCache[first]) != null) {
            leafValue = node.flatTable().leafValue();
        } else {
            trieNodes.seek(trieCursor, first);
            leafValue = trieCursor.leafValue();
        }
        int val;
        if (leafValue == depth) {
            val = arr[childLo];
            childLo++;
        } else {
            val = -1;
        }
        // Group the remaining entries by their key at this depth; each group takes four ints in the scratch array.
        int childCount = 0;
        while (childLo < childHi) {
            int key = getTrieKey(arr[childLo], depth, trieCursor);
            int entry = childCount * 4 + cursor;
            int needed = entry + 4;
            int[] data = (int[]) prefixCache.data;
            if (needed > data.length) {
                int max = Math.max(data.length * 2, needed);
                data = Arrays.copyOf((int[]) prefixCache.data, max);
                prefixCache.data = data;
            }
            data[entry] = key;
            data[entry + 1] = childLo;
            // Groups are runs of equal keys, so entries sharing a key at this depth must already
            // be adjacent in arr.
            while (childLo < childHi && getTrieKey(arr[childLo], depth, trieCursor) == key) {
                childLo++;
            }
            ((int[]) prefixCache.data)[entry + 2] = childLo;
            childCount++;
        }
        // Child recursion gets scratch space just past this node's group entries.
        int childCursor = childCount * 4 + cursor;
        for (int c = 0; c < childCount; c++) {
            int entry = c * 4 + cursor;
            int[] data = (int[]) prefixCache.data;
            // The returned header offset is stored so the child list below can point at it.
            int childOffset = writeTrieNodes(arr, data[entry + 1], data[entry + 2], depth + 1, childCursor, trieCursor, prefixCache);
            ((int[]) prefixCache.data)[entry + 3] = childOffset;
        }
        // val + 1 must fit the 16-bit header field; a larger index is reported and 0 is returned
        // without writing anything.
        if (val < 65534) {
            // This slot becomes the header. Bits 0-15 hold the child count and bits 16-31 hold val
            // + 1, so 0 there means no value. E.g. val 5 with 2 children gives 0x60002.
            int dataStart = this.position;
            // Node header: data index + 1 and child count, plus the leaf's short and flag when there is a leaf.
            long header = ((long) (val + 1) << 16) | (0xffff & childCount);
            if (val >= 0) {
                TrieNode valNode;
                short shortValue;
                if (val < cacheLen && (valNode = nodeCache[val]) != null) {
                    FlatTable table = valNode.flatTable();
                    // Slot 10 of the value's table supplies the short for bits 32-47; an offset of
                    // 0 means the field is absent and counts as 0.
                    int offset = table.offset(10);
                    if (offset != 0) {
                        shortValue = ((ByteBuffer) table.data).getShort(offset + table.base);
                    } else {
                        shortValue = 0;
                    }
                } else {
                    trieNodes.seek(trieCursor, val);
                    int offset = trieCursor.offset(10);
                    if (offset != 0) {
                        shortValue = ((ByteBuffer) trieCursor.data).getShort(offset + trieCursor.base);
                    } else {
                        shortValue = 0;
                    }
                }
                long shortBits = shortValue;
                long flag;
                if (val < cacheLen && (valNode = nodeCache[val]) != null) {
                    FlatTable table = valNode.flatTable();
                    // Slot 6 gives a byte, and any nonzero value sets bit 48.
                    int offset = table.offset(6);
                    if (offset != 0 && ((ByteBuffer) table.data).get(offset + table.base) != 0) {
                        flag = 1L;
                    } else {
                        flag = 0L;
                    }
                } else {
                    trieNodes.seek(trieCursor, val);
                    int offset = trieCursor.offset(6);
                    if (offset == 0 || ((ByteBuffer) trieCursor.data).get(offset + trieCursor.base) == 0) {
                        flag = 0L;
                    } else {
                        flag = 1L;
                    }
                }
                // Masking to 0xffff keeps a negative short's sign bits from spilling into the flag
                // bit.
                header = header | (shortBits & 0xffffL) << 32 | flag << 48;
            }
            ((long[]) this.output)[this.position++] = header;
            for (int c = 0; c < childCount; c++) {
                int entry = c * 4 + cursor;
                int[] data = (int[]) prefixCache.data;
                long key = data[entry];
                // Each child slot packs the key in the high 32 bits and the child's header offset
                // in the low 32.
                long packed = (data[entry + 3] & 0xffffffffL) | (key << 32);
                ((long[]) this.output)[this.position++] = packed;
            }
            return dataStart;
        }
        DebugLog.report(StringConcat.concat("MetadataRepo dataIndex overflow: ", val,
                ". Flat Trie serialization supports at most 65,534 emojis."));
        return 0;
    }

    public void writeString(int fieldNumber, String value) {
        writeTag(fieldNumber, 2);
        writeStringNoTag(value);
    }

    /**
     * Adds a value to a binary min-heap kept in store, with each slot's handle in buffer, and
     * returns a handle that output maps back to the slot. Arrays double when full. Handles are
     * taken from a free list threaded through output, starting at position.
     */
    public int insertHeapEntry(long timeAndSeq) {
        int required = this.limit + 1;
        long[] timeArr = (long[]) this.store;
        int length = timeArr.length;
        if (required > length) {
            int cap = length * 2;
            long[] newTime = new long[cap];
            int[] newSeq = new int[cap];
            System.arraycopy(timeArr, 0, newTime, 0, timeArr.length);
            ArrayUtils2.copyInts(0, 0, 14, (int[]) buffer, newSeq);
            this.store = newTime;
            buffer = newSeq;
        }
        int hole = this.limit;
        this.limit = hole + 1;
        int[] seqToHandleIdx = (int[]) this.output;
        int seqLength = seqToHandleIdx.length;
        if (this.position >= seqLength) {
            int cap = seqLength * 2;
            seqToHandleIdx = new int[cap];
            // Free slots form a list where each slot points to the next one.
            for (int k = 0; k < cap; k++) {
                seqToHandleIdx[k] = k + 1;
            }
            ArrayUtils2.copyInts(0, 0, 14, (int[]) this.output, seqToHandleIdx);
            this.output = seqToHandleIdx;
        }
        int seqHandle = this.position;
        // Pops the handle off the free list, since its slot held the next free handle.
        this.position = seqToHandleIdx[seqHandle];
        long[] times = (long[]) this.store;
        times[hole] = timeAndSeq;
        ((int[]) buffer)[hole] = seqHandle;
        seqToHandleIdx[seqHandle] = hole;
        int parent;
        for (; hole > 0; hole = parent) {
            // Parent of slot i is (i+1)/2 - 1, e.g. slots 1 and 2 both give 0, and slots 3 and 4
            // give 1.
            parent = ((hole + 1) >> 1) - 1;
            // The climb stops as soon as the parent does not compare greater, so an equal value
            // stays below its parent.
            if (HeapOrder.compare(times[parent], timeAndSeq) <= 0) {
                break;
            }
            // After the swap the new value sits at parent, which becomes the next hole.
            swapHeapEntries(parent, hole);
        }
        return seqHandle;
    }

    /**
     * Uses the same layout as writeRawVarint64 but at most five bytes, and a negative int always
     * takes all five. E.g. 127 is the single byte 0x7F, while 128 is 0x80 0x01.
     */
    public void writeRawVarint32(int value) {
        byte[] b = (byte[]) this.buffer;
        int cursor = position;
        if ((value & 0xFFFFFF80) == 0) {
            b[cursor++] = (byte) value;
            position = cursor;
            return;
        }
        b[cursor++] = (byte) (value | 0x80);
        value >>>= 7;
        if ((value & 0xFFFFFF80) == 0) {
            b[cursor++] = (byte) value;
            position = cursor;
            return;
        }
        b[cursor++] = (byte) (value | 0x80);
        value >>>= 7;
        if ((value & 0xFFFFFF80) == 0) {
            b[cursor++] = (byte) value;
            position = cursor;
            return;
        }
        b[cursor++] = (byte) (value | 0x80);
        value >>>= 7;
        if ((value & 0xFFFFFF80) == 0) {
            b[cursor++] = (byte) value;
            position = cursor;
            return;
        }
        b[cursor++] = (byte) (value | 0x80);
        value >>>= 7;
        b[cursor++] = (byte) value;
        position = cursor;
    }

    /**
     * Besides swapping the two slots' values and handles, both handles are pointed at their new
     * slots so handle lookups stay correct.
     */
    public void swapHeapEntries(int hole1, int hole2) {
        long[] times = (long[]) this.store;
        int[] seqs = (int[]) this.buffer;
        int[] seqToHandleIdx = (int[]) this.output;
        long tTime = times[hole1];
        times[hole1] = times[hole2];
        times[hole2] = tTime;
        int sSeq = seqs[hole1];
        seqs[hole1] = seqs[hole2];
        seqs[hole2] = sSeq;
        seqToHandleIdx[seqs[hole1]] = hole1;
        seqToHandleIdx[seqs[hole2]] = hole2;
    }

    /**
     * Flushes when fewer than minSize bytes remain but never grows the buffer, so minSize must not
     * exceed limit.
     */
    public void reserveSpace(int minSize) {
        if (limit - position < minSize) {
            flushBuffer();
        }
    }

    /**
     * Uses the TrieNode cache when an entry exists; otherwise it seeks the shared trieCursor,
     * which moves it for later callers.
     */
    public int getTrieKey(int dataIndex, int depth, TrieCursor trieCursor) {
        if (dataIndex < limit) {
            TrieNode node = ((TrieNode[]) buffer)[dataIndex];
            if (node != null) {
                return node.flatTable().lookup(depth);
            }
        }
        ((TrieNodes) store).seek(trieCursor, dataIndex);
        return trieCursor.lookup(depth);
    }

    /**
     * Ten bytes is the longest 64-bit varint.
     */
    public void writeInt64NoTag(long value) {
        reserveSpace(10);
        writeRawVarint64(value);
    }

    /**
     * Counts the longs writeTrieNodes would emit for the same range: one header per node plus one
     * slot per child. It uses the same leaf test and key grouping. E.g. a node with two leaf
     * children counts 1 + 2 + 1 + 1 = 5.
     */
    public int countTrieNodes(int[] arr, int childLo, int childHi, int depth, TrieCursor trieCursor) {
        int first = arr[childLo];
        TrieNode node;
        int leafValue;
        if (first < limit && (node = ((TrieNode[]) buffer)[first]) != null) {
            leafValue = node.flatTable().leafValue();
        } else {
            ((TrieNodes) store).seek(trieCursor, first);
            leafValue = trieCursor.leafValue();
        }
        if (leafValue == depth) {
            childLo++;
        }
        int count = 1;
        // Returning here also avoids reading arr[childLo] past the range.
        if (childLo >= childHi) {
            return 1;
        }
        int next;
        for (; childLo < childHi; childLo = next) {
            int key = getTrieKey(arr[childLo], depth, trieCursor);
            count++;
            next = childLo;
            while (next < childHi && getTrieKey(arr[next], depth, trieCursor) == key) {
                next++;
            }
            count += countTrieNodes(arr, childLo, next, depth + 1, trieCursor);
        }
        return count;
    }

    /**
     * Wire type 1 is the 64-bit fixed form, and 18 bytes cover a five-byte tag and eight data
     * bytes.
     */
    public void writeFixed64(int fieldNumber, long value) {
        reserveSpace(18);
        writeRawTag(fieldNumber, 1);
        writeRawLittleEndian64(value);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException throwUndeclared(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the throwable propagates as is and the caller's
        // throw of the return value is never reached.
        throw (T) thrown;
    }
}
