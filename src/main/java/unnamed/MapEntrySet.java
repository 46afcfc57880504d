/*
 * Presents a CacheMapBuilder as a live Set. When type is 0 each element is a Map.Entry of key and
 * value; otherwise each element is a key. Size, emptiness, clearing and lookups go straight to the
 * map. Removals locate slots in the map's open-addressed table themselves and pass each found
 * index to removeAt, so every change through this set changes the map. The table keeps one control
 * byte per slot, eight to a long, and a byte below 128 marks a filled slot whose key and value sit
 * at the same index in keys and values. Adding is rejected in both modes.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class MapEntrySet implements Set, MapEntries {
	/**
	 * Removal methods read this map's controlBytes, keys, values and capacityMask directly, so
	 * they depend on its table layout.
	 */
	public final CacheMapBuilder map;
	/**
	 * 0 selects the entry view; any other value selects the key view in every method's switch.
	 */
	public final byte type;

	public MapEntrySet(CacheMapBuilder backingMap, byte b) {
		this.type = b;
		this.map = backingMap;
	}

	@Override // java.util.Set
	public final boolean add(Object element) {
		switch (this.type) {
			case 0:
				Map.Entry entry = (Map.Entry) element;
				throw new UnsupportedOperationException();
			default:
				throw new UnsupportedOperationException();
		}
	}

	@Override
	public final boolean addAll(Collection elements) {
		switch (this.type) {
			case 0:
				throw new UnsupportedOperationException();
			default:
				throw new UnsupportedOperationException();
		}
	}

	@Override
	public final void clear() {
		byte b = this.type;
		CacheMapBuilder backingMap = this.map;
		switch (b) {
			case 0:
				backingMap.clear();
				return;
			default:
				backingMap.clear();
				return;
		}
	}

	@Override
	public final boolean contains(Object element) {
		byte b = this.type;
		CacheMapBuilder backingMap = this.map;
		switch (b) {
			// An entry counts as present when the map's value for its key equals the entry's value
			// by DebugLog.isEqual; anything that is not a Map.Entry is absent.
			case 0:
				boolean found = false;
				if (!CommonUtils.isMapEntry(element)) {
					return false;
				}
				Map.Entry entry = (Map.Entry) element;
				Object stored = backingMap.get(entry.getKey());
				Object value = entry.getValue();
				if (DebugLog.isEqual(stored, value)) {
					found = true;
				}
				return found;
			default:
				return backingMap.containsKey(element);
		}
	}

	@Override
	public final boolean containsAll(Collection elements) {
		byte b = this.type;
		boolean result = false;
		CacheMapBuilder backingMap = this.map;
		switch (b) {
			case 0:
				// An empty argument is trivially contained. Otherwise every element must be a
				// Map.Entry, and the scan stops with false at the first one whose value differs
				// from the map's.
				Iterable iterable = (Iterable) elements;
				if (((Collection) iterable).isEmpty()) {
					return true;
				}
				Iterator it = iterable.iterator();
				while (true) {
					if (it.hasNext()) {
						Map.Entry entry = (Map.Entry) it.next();
						if (!DebugLog.isEqual(backingMap.get(entry.getKey()), entry.getValue())) {
							return result;
						}
					} else {
						return true;
					}
				}
			default:
				Iterable keyIterable = (Iterable) elements;
				if (((Collection) keyIterable).isEmpty()) {
					return true;
				}
				Iterator keyIt = keyIterable.iterator();
				while (true) {
					if (keyIt.hasNext()) {
						if (!backingMap.containsKey(keyIt.next())) {
							return result;
						}
					} else {
						return true;
					}
				}
		}
	}

	@Override // java.util.Collection, java.util.Set
	public final boolean isEmpty() {
		byte b = this.type;
		CacheMapBuilder backingMap = this.map;
		switch (b) {
			case 0:
				return backingMap.isEmpty();
			default:
				return backingMap.isEmpty();
		}
	}

	@Override // java.lang.Iterable
	public final Iterator iterator() {
		switch (this.type) {
			case 0:
				return new EntryIterator2(this);
			default:
				return new EntryIterator2(this, (byte) 0);
		}
	}

	@Override // java.util.Set
	public final boolean remove(Object obj) {
		byte b = this.type;
		CacheMapBuilder backingMap = this.map;
		switch (b) {
			case 0: {
				if (!CommonUtils.isMapEntry(obj)) {
					return false;
				}
				Map.Entry entry = (Map.Entry) obj;
				Object key = entry.getKey();
				// Folds the high half of the key's hash into the low half, multiplies to scramble
				// the bits, and folds again. The low 7 bits become the tag kept in control bytes,
				// and the remaining bits pick the first slot. For a null key the hash is 0, so the
				// tag is 0 and the starting slot is 0.
				int hashCode = key != null ? key.hashCode() : 0;
				int spread = hashCode ^ (hashCode >>> 16);
				int scrambled = spread * -862048943;
				int hash = scrambled ^ (scrambled >>> 16);
				int tag = hash & 127;
				int mask = backingMap.capacityMask;
				int slot = (hash >>> 7) & mask;
				int step = 0;
				// Probe the table one group of eight control bytes at a time.
				while (true) {
					int word = slot >> 3;
					long[] controlBytes = backingMap.controlBytes;
					// Reads the eight control bytes starting at slot, which may straddle two
					// longs. When shift is 0, -(long)shift >> 63 is 0 and discards the second
					// long, because Java would treat a shift by 64 as a shift by 0.
					int shift = (slot & 7) << 3;
					long group = (controlBytes[word] >>> shift)
							| ((controlBytes[word + 1] << (64 - shift)) & (-(long) shift >> 63));
					// XOR with the tag copied into all eight bytes zeroes each byte equal to the
					// tag. The subtract-and-mask step then sets the top bit of each such byte, and
					// the loop visits those bytes lowest first. The real key comparison rules out
					// any stray hit.
					long tagged = (tag * 72340172838076673L) ^ group;
					for (long matches = (tagged - 72340172838076673L) & ~tagged & -9187201950435737472L; matches != 0; matches &= matches - 1) {
						int index = (slot + (Long.numberOfTrailingZeros(matches) >> 3)) & mask;
						if (DebugLog.isEqual(backingMap.keys[index], key)) {
							// Keys are unique, so a matching key with a different value ends the
							// search with false instead of probing further.
							if (index < 0 || !DebugLog.isEqual(backingMap.values[index], entry.getValue())) {
								return false;
							}
							backingMap.removeAt(index);
							return true;
						}
					}
					// A byte in this group with its top bit set and bit 1 clear ends the probe
					// chain, so the key is not in the table.
					if ((group & (~group << 6) & -9187201950435737472L) != 0) {
						return false;
					}
					// The step grows by eight each round, so later groups start at offsets 8, 24,
					// 48 from the first slot, wrapped by mask.
					step += 8;
					slot = (slot + step) & mask;
				}
			}
			default: {
				// Same probe as the entry view, but a slot matches on its key alone.
				Object key = obj;
				int hashCode = key != null ? key.hashCode() : 0;
				int spread = hashCode ^ (hashCode >>> 16);
				int scrambled = spread * -862048943;
				int hash = scrambled ^ (scrambled >>> 16);
				int tag = hash & 127;
				int mask = backingMap.capacityMask;
				int slot = (hash >>> 7) & mask;
				int step = 0;
				while (true) {
					int word = slot >> 3;
					long[] controlBytes = backingMap.controlBytes;
					int shift = (slot & 7) << 3;
					long group = (controlBytes[word] >>> shift)
							| ((controlBytes[word + 1] << (64 - shift)) & (-(long) shift >> 63));
					long tagged = (tag * 72340172838076673L) ^ group;
					for (long matches = (tagged - 72340172838076673L) & ~tagged & -9187201950435737472L; matches != 0; matches &= matches - 1) {
						int index = (slot + (Long.numberOfTrailingZeros(matches) >> 3)) & mask;
						if (DebugLog.isEqual(backingMap.keys[index], key)) {
							if (index >= 0) {
								backingMap.removeAt(index);
								return true;
							}
							return false;
						}
					}
					if ((group & (~group << 6) & -9187201950435737472L) != 0) {
						return false;
					}
					step += 8;
					slot = (slot + step) & mask;
				}
			}
		}
	}

	@Override // java.util.Set
	public final boolean removeAll(Collection elements) {
		byte b = this.type;
		CacheMapBuilder backingMap = this.map;
		switch (b) {
			case 0: {
				long[] controlBytes = backingMap.controlBytes;
				// The scan covers longs 0 through length - 2 and never reads the last one.
				int lastGroup = controlBytes.length - 2;
				boolean modified = false;
				if (lastGroup >= 0) {
					int groupIndex = 0;
					while (true) {
						long group = controlBytes[groupIndex];
						// Marks bytes with the top bit set and bit 0 clear; a group made only of
						// such bytes has no filled slot and is skipped.
						long emptyBits = -9187201950435737472L & ((~group << 7) & group);
						if (emptyBits != -9187201950435737472L) {
							// While groupIndex is below lastGroup the difference is negative, its
							// complement is non-negative, and the result is 8. At lastGroup the
							// difference is 0, ~0 is -1 and -1 >>> 31 is 1, giving 7 slots.
							int slotCount = 8 - ((~(groupIndex - lastGroup)) >>> 31);
							for (int slot = 0; slot < slotCount; slot++) {
								// The current slot's control byte sits in the low eight bits, and
								// the shift below brings the next one down. Removing a slot does
								// not change this local copy.
								if ((255 & group) < 128) {
									int index = (groupIndex << 3) + slot;
									// Each filled slot walks the whole argument, casting every
									// element to Map.Entry, and is removed at the first element
									// matching both key and value.
									Iterator it = elements.iterator();
									while (it.hasNext()) {
										Map.Entry entry = (Map.Entry) it.next();
										if (DebugLog.isEqual(entry.getKey(), backingMap.keys[index])
												&& DebugLog.isEqual(entry.getValue(), backingMap.values[index])) {
											backingMap.removeAt(index);
											modified = true;
											break;
										}
									}
								}
								group >>= 8;
							}
							// Only the final scanned group has fewer than eight slots, so the scan
							// ends here.
							if (slotCount != 8) {
								break;
							}
						}
						if (groupIndex == lastGroup) {
							break;
						}
						groupIndex++;
					}
				}
				return modified;
			}
			default: {
				long[] controlBytes = backingMap.controlBytes;
				int lastGroup = controlBytes.length - 2;
				boolean modified = false;
				if (lastGroup >= 0) {
					int groupIndex = 0;
					while (true) {
						long group = controlBytes[groupIndex];
						long emptyBits = -9187201950435737472L & ((~group << 7) & group);
						if (emptyBits != -9187201950435737472L) {
							int slotCount = 8 - ((~(groupIndex - lastGroup)) >>> 31);
							for (int slot = 0; slot < slotCount; slot++) {
								if ((255 & group) < 128) {
									int index = (groupIndex << 3) + slot;
									// A slot is removed when its key is found in elements; the
									// argument is searched once per filled slot.
									if (CollectionUtils.containsElement((Iterable) elements, backingMap.keys[index])) {
										backingMap.removeAt(index);
										modified = true;
									}
								}
								group >>= 8;
							}
							if (slotCount != 8) {
								break;
							}
						}
						if (groupIndex == lastGroup) {
							break;
						}
						groupIndex++;
					}
				}
				return modified;
			}
		}
	}

	@Override
	public final boolean retainAll(Collection elements) {
		byte b = this.type;
		CacheMapBuilder backingMap = this.map;
		switch (b) {
			case 0: {
				long[] controlBytes = backingMap.controlBytes;
				int lastGroup = controlBytes.length - 2;
				boolean modified = false;
				if (lastGroup >= 0) {
					int groupIndex = 0;
					while (true) {
						long group = controlBytes[groupIndex];
						long emptyBits = -9187201950435737472L & ((~group << 7) & group);
						if (emptyBits != -9187201950435737472L) {
							int slotCount = 8 - ((~(groupIndex - lastGroup)) >>> 31);
							for (int slot = 0; slot < slotCount; slot++) {
								if ((255 & group) < 128) {
									int index = (groupIndex << 3) + slot;
									Iterator it = elements.iterator();
									// A slot survives only if some element matches both its key
									// and value. Reaching the end of the iterator removes it, so
									// an empty argument empties the map.
									while (true) {
										if (!it.hasNext()) {
											backingMap.removeAt(index);
											modified = true;
											break;
										}
										Map.Entry entry = (Map.Entry) it.next();
										if (DebugLog.isEqual(entry.getKey(), backingMap.keys[index])
												&& DebugLog.isEqual(entry.getValue(), backingMap.values[index])) {
											break;
										}
									}
								}
								group >>= 8;
							}
							if (slotCount != 8) {
								break;
							}
						}
						if (groupIndex == lastGroup) {
							break;
						}
						groupIndex++;
					}
				}
				return modified;
			}
			default: {
				long[] controlBytes = backingMap.controlBytes;
				int lastGroup = controlBytes.length - 2;
				boolean modified = false;
				if (lastGroup >= 0) {
					int groupIndex = 0;
					while (true) {
						long group = controlBytes[groupIndex];
						long emptyBits = -9187201950435737472L & ((~group << 7) & group);
						if (emptyBits != -9187201950435737472L) {
							int slotCount = 8 - ((~(groupIndex - lastGroup)) >>> 31);
							for (int slot = 0; slot < slotCount; slot++) {
								if ((255 & group) < 128) {
									int index = (groupIndex << 3) + slot;
									// Keeps only keys found in elements; an empty argument removes
									// every filled slot.
									if (!CollectionUtils.containsElement((Iterable) elements, backingMap.keys[index])) {
										backingMap.removeAt(index);
										modified = true;
									}
								}
								group >>= 8;
							}
							if (slotCount != 8) {
								break;
							}
						}
						if (groupIndex == lastGroup) {
							break;
						}
						groupIndex++;
					}
				}
				return modified;
			}
		}
	}

	@Override // java.util.Collection, java.util.Set
	public final int size() {
		byte b = this.type;
		CacheMapBuilder backingMap = this.map;
		switch (b) {
			case 0:
				// Both views have one element per mapping, so both report the map's size field.
				return backingMap.size;
			default:
				return backingMap.size;
		}
	}

	@Override
	public final Object[] toArray() {
		switch (this.type) {
			case 0:
				// Both views build their arrays through DateFormatHelper, which is given this set.
				return DateFormatHelper.toArray(this);
			default:
				return DateFormatHelper.toArray(this);
		}
	}

	@Override
	public final Object[] toArray(Object[] objArr) {
		switch (this.type) {
			case 0:
				return DateFormatHelper.toTypedArray(this, objArr);
			default:
				return DateFormatHelper.toTypedArray(this, objArr);
		}
	}
}
