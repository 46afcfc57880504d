/*
 * Adds an amount to a key's float total in a LongFloatTable and bumps three per-key counters. The
 * table uses open addressing with one metadata byte per slot. insertEntry hashes the key and scans
 * eight slots per probe step for a matching tag. When the key is absent, it claims a free slot,
 * first rehashing in place or growing the table if no growth room remains. It then writes the key
 * and summed value and adds two increments and one access count to the counter maps.
 */
package unnamed;

public final class HashTableInsertFunction implements QuadFunction {
    public final LongFloatTable table;
    public final LongCounterMap primaryCounts;
    public final LongCounterMap secondaryCounts;
    public final LongIntCounterMap accessLog;

    public HashTableInsertFunction(LongFloatTable longFloatTable, LongCounterMap primary, LongCounterMap secondary, LongIntCounterMap counter) {
        this.table = longFloatTable;
        this.primaryCounts = primary;
        this.secondaryCounts = secondary;
        this.accessLog = counter;
    }

    @Override
    public final Object insertEntry(Object key, Object amount, Object primaryDelta, Object secondaryDelta) {
        long longKey = (Long) key;
        long added = (Long) amount;
        int primaryIncrement = (Integer) primaryDelta;
        int secondaryIncrement = (Integer) secondaryDelta;
        LongFloatTable map = this.table;
        int existing = map.indexOfKey(longKey);
        // The new value is the existing value, or 0 for a new key, plus amount converted to float.
        float value = (existing >= 0 ? map.values[existing] : 0.0F) + added;
        int hashCode = Long.hashCode(longKey);
        // The hash is mixed by folding the high bits into the low bits, multiplying and folding
        // again. The upper 25 bits become the probe hash and the low 7 bits the tag stored in
        // metadata.
        int scrambled = (hashCode ^ hashCode >>> 16) * -862048943;
        int hash = scrambled ^ scrambled >>> 16;
        int probeHash = hash >>> 7;
        int tagHash = hash & 0x7f;
        // capacity serves directly as a bit mask, so probe positions wrap modulo capacity + 1.
        int mask = map.capacity;
        int probeOffset = probeHash & mask;
        int probeIndex = 0;
        // open addressing: metadata bytes are scanned eight slots at a time
        while (true) {
            long[] metadata = map.metadata;
            int word = probeOffset >> 3;
            int shift = (probeOffset & 7) << 3;
            // Reads the eight metadata bytes starting at probeOffset, which can span two words.
            // When shift is 0, -(long)0 >> 63 is 0, which masks out the second word, since a shift
            // by 64 would leave it unchanged.
            long group = metadata[word] >>> shift | -(long) shift >> 63 & metadata[word + 1] << 64 - shift;
            long tag = tagHash;
            long matched = group ^ tag * 72340172838076673L;
            // candidates has a high bit set for each byte position whose tag may equal the key's
            // tag; each one is checked against keys below.
            long candidates = ~matched & matched - 72340172838076673L & 0x8080808080808080L;
            while (true) {
                int slot;
                if (candidates != 0L) {
                    // Trailing zeros divided by 8 gives the byte position of the lowest candidate,
                    // which is wrapped to a slot with the mask.
                    slot = probeOffset + (Long.numberOfTrailingZeros(candidates) >> 3) & mask;
                    if (map.keys[slot] != longKey) {
                        // On a false match, clears the lowest candidate bit and tries the next
                        // one.
                        candidates &= candidates - 1L;
                        continue;
                    }
                } else {
                    // A group with no empty (128) byte means the key may lie further on. The step
                    // then grows by 8 each round and the scan moves to the next group.
                    if ((~group << 6 & group & 0x8080808080808080L) == 0L) {
                        probeIndex += 8;
                        probeOffset = probeOffset + probeIndex & mask;
                        break;
                    }
                    // The key is absent, so the first free slot on its probe path is chosen.
                    int target = map.findEmptySlot(probeHash);
                    // If there is no growth room left and the chosen slot is not a reusable 254
                    // slot, the table must be rehashed or grown before inserting.
                    if (map.growthLimit == 0 && (map.metadata[target >> 3] >> ((target & 7) << 3) & 0xffL) != 254L) {
                        int capacity = map.capacity;
                        // Unsigned comparison of size × 32 with capacity × 25. At most about 78%
                        // live entries means the lack of room comes from 254 slots, so an in-place
                        // rehash is enough. E.g. capacity 127 with size 90 gives 2880 ≤ 3175.
                        if (capacity > 8 && Long.compare(map.size * 32L ^ 0x8000000000000000L,
                                capacity * 25L ^ 0x8000000000000000L) <= 0) {
                            // rehash in place, turning deleted slots back into empty ones
                            long[] meta = map.metadata;
                            int cap = map.capacity;
                            long[] keys = map.keys;
                            float[] values = map.values;
                            int words = cap + 7 >> 3;
                            // Each byte is converted: full bytes become 254 (still to be placed)
                            // and all others become 128 (empty).
                            for (int w = 0; w < words; w++) {
                                long high = meta[w] & 0x8080808080808080L;
                                meta[w] = 0xfefefefefefefefeL & ~high + (high >>> 7);
                            }
                            int length = meta.length;
                            int last = length - 2;
                            // Restores the 0xff byte after the last slot and refreshes the copy of
                            // word 0 in the last metadata word.
                            meta[last] = meta[last] & 0xffffffffffffffL | 0xff00000000000000L;
                            meta[length - 1] = meta[0];
                            int index = 0;
                            while (index != cap) {
                                int indexWord = index >> 3;
                                long indexMeta = meta[indexWord];
                                int indexShift = (index & 7) << 3;
                                long control = indexMeta >> indexShift & 0xffL;
                                // Only bytes equal to 254, entries not yet placed, are processed;
                                // everything else is skipped.
                                if (control == 128L || control != 254L) {
                                    index++;
                                    continue;
                                }
                                int keyHash = Long.hashCode(keys[index]);
                                int keyScrambled = (keyHash ^ keyHash >>> 16) * -862048943;
                                int keyMixed = keyScrambled ^ keyScrambled >>> 16;
                                int keyProbeHash = keyMixed >>> 7;
                                int newIndex = map.findEmptySlot(keyProbeHash);
                                int probeStart = keyProbeHash & cap;
                                // If the new slot is in the same probe group as the current one
                                // (the same distance from the probe start divided by 8), the entry
                                // stays put and only gets its tag back.
                                if ((newIndex - probeStart & cap) / 8 == (index - probeStart & cap) / 8) {
                                    meta[indexWord] = meta[indexWord] & ~(255L << indexShift) | (long) (keyMixed & 0x7f) << indexShift;
                                    meta[meta.length - 1] = meta[0] & 0xffffffffffffffL | 0x8000000000000000L;
                                    index++;
                                    continue;
                                }
                                int newWord = newIndex >> 3;
                                long newMeta = meta[newWord];
                                int newShift = (newIndex & 7) << 3;
                                // If the target is empty, the entry moves there and its old slot
                                // becomes empty.
                                if ((newMeta >> newShift & 0xffL) == 128L) {
                                    meta[newWord] = newMeta & ~(255L << newShift) | (long) (keyMixed & 0x7f) << newShift;
                                    meta[indexWord] = meta[indexWord] & ~(255L << indexShift) | 128L << indexShift;
                                    keys[newIndex] = keys[index];
                                    keys[index] = 0L;
                                    values[newIndex] = values[index];
                                    values[index] = 0.0F;
                                } else {
                                    // If the target still holds an unplaced entry, the two are
                                    // swapped and this index is revisited to place the entry
                                    // swapped into it.
                                    meta[newWord] = (long) (keyMixed & 0x7f) << newShift | newMeta & ~(255L << newShift);
                                    long swapKey = keys[newIndex];
                                    keys[newIndex] = keys[index];
                                    keys[index] = swapKey;
                                    float swapValue = values[newIndex];
                                    values[newIndex] = values[index];
                                    values[index] = swapValue;
                                    index--;
                                }
                                meta[meta.length - 1] = meta[0] & 0xffffffffffffffL | 0x8000000000000000L;
                                index++;
                            }
                            // With 254 slots cleared, the growth room is the maximum size for this
                            // capacity minus the live entries.
                            map.growthLimit = HashCapacity.maxSizeFor(map.capacity) - map.size;
                        } else {
                            // Otherwise the table grows. Every full slot (byte below 128) is
                            // reinserted by its hash into the larger arrays, and its tag is
                            // written through the same double store used for new inserts.
                            int newCapacity = HashCapacity.nextCapacity(map.capacity);
                            long[] oldMeta = map.metadata;
                            long[] oldKeys = map.keys;
                            float[] oldValues = map.values;
                            int oldCapacity = map.capacity;
                            map.allocate(newCapacity);
                            long[] newMetadata = map.metadata;
                            long[] newKeys = map.keys;
                            float[] newValues = map.values;
                            int newCap = map.capacity;
                            for (int oldIndex = 0; oldIndex < oldCapacity; oldIndex++) {
                                if ((oldMeta[oldIndex >> 3] >> ((oldIndex & 7) << 3) & 0xffL) < 128L) {
                                    long oldKey = oldKeys[oldIndex];
                                    int oldHash = Long.hashCode(oldKey);
                                    int oldScrambled = (oldHash ^ oldHash >>> 16) * -862048943;
                                    int oldMixed = oldScrambled ^ oldScrambled >>> 16;
                                    int dest = map.findEmptySlot(oldMixed >>> 7);
                                    int destWord = dest >> 3;
                                    int destShift = (dest & 7) << 3;
                                    newMetadata[(dest - 7 & newCap) + (newCap & 7) >> 3] = newMetadata[destWord] = newMetadata[destWord] & ~(255L << destShift)
                                            | (long) (oldMixed & 0x7f) << destShift;
                                    newKeys[dest] = oldKey;
                                    newValues[dest] = oldValues[oldIndex];
                                }
                            }
                        }
                        // Entries have moved, so the free slot for the key is looked up again.
                        target = map.findEmptySlot(probeHash);
                    }
                    map.size++;
                    int limit = map.growthLimit;
                    long[] metaAfter = map.metadata;
                    int targetWord = target >> 3;
                    long targetMeta = metaAfter[targetWord];
                    int targetShift = (target & 7) << 3;
                    // Only taking an empty (128) slot uses up growth room; reusing a 254 slot does
                    // not.
                    map.growthLimit = limit - ((targetMeta >> targetShift & 0xffL) == 128L ? 1 : 0);
                    int capacityAfter = map.capacity;
                    metaAfter[(target - 7 & capacityAfter) + (capacityAfter & 7) >> 3] = metaAfter[targetWord] = targetMeta & ~(255L << targetShift) | tag << targetShift;
                    // A new slot is stored bit-inverted and flipped back below, while the
                    // found-key path yields the slot as is.
                    slot = ~target;
                }
                if (slot < 0) {
                    slot ^= 0xffffffff;
                }
                // Both existing and new keys reach this point; the key write changes something
                // only for a new slot.
                map.keys[slot] = longKey;
                map.values[slot] = value;
                LongCounterMap primary = this.primaryCounts;
                // Each counter map receives its stored value, or 0, plus the increment. accessLog
                // gains one per call, with its getOrDefault and set taking the key last.
                primary.put(longKey, primary.getOrDefault(longKey, 0L) + primaryIncrement);
                LongCounterMap secondary = this.secondaryCounts;
                secondary.put(longKey, secondary.getOrDefault(longKey, 0L) + secondaryIncrement);
                LongIntCounterMap counter = this.accessLog;
                counter.set(counter.getOrDefault(0, longKey) + 1, longKey);
                // Returns the shared UnitResult.INSTANCE rather than a computed value.
                return UnitResult.INSTANCE;
            }
        }
    }
}
