/*
 * Wraps another cmg and forwards size, state, config, metadata, attributes and limit to it
 * unchanged; only trimUnused behaves differently by variant. Variant 0 sets a retained count on
 * the shared SlotCache, trims the content, then scans the cache's grouped slot map and evicts
 * every entry whose key is missing from the indexed slots or sits at or past that count. Any other
 * variant sets a current index, trims the content, and releases from that index only when the
 * cache root has no parent.
 */
package unnamed;

import java.util.Map;

public final class DelegatingResult implements cmg {
    public final byte variant;
    public final unnamed.SlotCache cache;
    public final cmg content;
    public final cmg delegate;
    public final int position;

    public DelegatingResult(cmg s1, unnamed.SlotCache c, int size, cmg s2, byte selection) {
        this.variant = selection;
        this.cache = c;
        this.position = size;
        this.content = s2;
        this.delegate = s1;
    }

    @Override
    public final int size() {
        switch (this.variant) {
            case 0:
                return this.delegate.size();
            default:
                return this.delegate.size();
        }
    }

    @Override
    public final void trimUnused() {
        switch (this.variant) {
            case 0:
                SlotCache cache = this.cache;
                // The retained count must be in place before the scan, because each key's index is
                // compared against it.
                cache.retainedCount = this.position;
                this.content.trimUnused();

                ObjectVector oldItems = cache.indexedSlots;
                CacheMapBuilder mapStore = cache.slotMap;
                long[] groups = mapStore.metadata;
                // lastGroup is the metadata length minus 2; with a single metadata word it is -1
                // and the whole scan is skipped.
                int lastGroup = groups.length - 2;
                if (lastGroup >= 0) {
                    int groupIndex = 0;
                    while (true) {
                        // Scan each control group for occupied slots past the retained range
                        long group = groups[groupIndex];
                        // A group is skipped when every byte has its high bit set and its low bit
                        // clear, which means that none of its slots passes the occupied test
                        // below.
                        if (((~group << 7) & group & 0x8080808080808080L) != 0x8080808080808080L) {
                            // The last group is scanned for seven slots only
                            int size = 8 - (~(groupIndex - lastGroup) >>> 31);
                            int index = 0;
                            while (index < size) {
                                // A metadata byte below 0x80 marks an occupied slot. The slot
                                // index is the group times 8 plus the byte position, so group 2,
                                // byte 5 gives slot 21.
                                if ((group & 0xFF) < 0x80) {
                                    int abstractionreflectionlevel2 = (groupIndex << 3) + index;
                                    Object obj = mapStore.keys[abstractionreflectionlevel2];
                                    SlotHandle coroutineObject = (SlotHandle) mapStore.values[abstractionreflectionlevel2];
                                    int limit = oldItems.indexOf(obj);
                                    // Keys absent from the indexed slots (limit -1) or at or past
                                    // the retained count are evicted. Their indexed entry, if
                                    // there is one, is overwritten with the LOCK marker, the
                                    // handle is released only if the key was still active, and the
                                    // map slot is removed.
                                    if (limit < 0 || limit >= cache.retainedCount) {
                                        if (limit >= 0) {
                                            Object[] objArray = oldItems.entries;
                                            Object val = objArray[limit];
                                            objArray[limit] = ComposeUtilsKt.LOCK;
                                        }
                                        if (cache.activeKeys.removeKey(obj)) {
                                            coroutineObject.release();
                                        }
                                        mapStore.removeValueAt(abstractionreflectionlevel2);
                                    }
                                }
                                index++;
                                // Shifting right by 8 brings the next slot's metadata byte into
                                // the low position.
                                group = group >> 8;
                            }
                            // Only the last group has a size other than 8, so the scan ends after
                            // it.
                            if (size != 8) {
                                break;
                            }
                        }
                        if (groupIndex == lastGroup) {
                            break;
                        }
                        groupIndex++;
                    }
                }
                cache.releaseFrom(cache.currentIndex);
                return;
            default:
                this.cache.currentIndex = this.position;
                this.content.trimUnused();
                // With a parent present the method returns after only updating the index and
                // trimming the content; nothing is released.
                Object mode = this.cache.root.parent;
                if (mode == null) {
                    this.cache.releaseFrom(this.cache.currentIndex);
                    return;
                }
                return;
        }
    }

    @Override
    public final fvb getState() {
        switch (this.variant) {
            case 0:
                return this.delegate.getState();
            default:
                return this.delegate.getState();
        }
    }

    @Override
    public final fvb getConfig() {
        switch (this.variant) {
            case 0:
                return this.delegate.getConfig();
            default:
                return this.delegate.getConfig();
        }
    }

    @Override
    public final BinaryInvoker getMetadata() {
        switch (this.variant) {
            case 0:
                return this.delegate.getMetadata();
            default:
                return this.delegate.getMetadata();
        }
    }

    @Override
    public final Map getAttributes() {
        switch (this.variant) {
            case 0:
                return this.delegate.getAttributes();
            default:
                return this.delegate.getAttributes();
        }
    }

    @Override
    public final int getLimit() {
        switch (this.variant) {
            case 0:
                return this.delegate.getLimit();
            default:
                return this.delegate.getLimit();
        }
    }
}
