/*
 * Sorted map from long keys to objects, kept in two parallel arrays: keys holds ascending keys and
 * values holds the entry at the same index. remove never shifts the arrays; it marks the value
 * with DELETED and sets garbage. The index-based methods, indexOfKey and size2 compact
 * the arrays before they use them. Lookups by key binary-search the first size slots, so marked
 * entries still take part in the search and are filtered out afterwards. put reuses a marked slot
 * at the insertion point; otherwise it compacts when full, grows and shifts.
 */
package unnamed;

import androidx.collection.internal.ContainerHelpersKt;

import java.util.Arrays;

/**
 * Lighter weight map with {@code long} keys and {@link Object} values.
 */
public final class LongSparseMap implements Cloneable {
	/** Marks a removed slot until the next compaction. */
	public static final Object DELETED = new Object();

	/**
	 * True while some slot below size may hold DELETED; every compaction and clear reset it.
	 */
	public boolean garbage;
	public long[] keys;
	/**
	 * Number of used slots, counting removed ones until the next compaction.
	 */
	public int size;
	public Object[] values;

	public LongSparseMap(int initialCapacity) {
		if (initialCapacity == 0) {
			this.keys = ContainerHelpersKt.EMPTY_LONGS;
			this.values = ContainerHelpersKt.EMPTY_OBJECTS;
		} else {
			// Capacity rounds 8 bytes per slot up to the first size of the form 2^i minus 12; for
			// 10 slots, 80 bytes round up to 116, giving 14 slots.
			int minimumCapacity = 8 * initialCapacity;
			int bucketSize;
			exponentSearch:
			{
				for (int i = 4; i < 32; ++i) {
					if (minimumCapacity <= (bucketSize = (1 << i) - 12)) {
						break exponentSearch;
					}
				}

				// Reached only when no bucket size of that form is large enough, in which case the
				// byte count is used unrounded.
				bucketSize = minimumCapacity;
			}
			long[] alloc = new long[bucketSize / Long.BYTES];
			this.keys = alloc;
			this.values = new Object[bucketSize / Long.BYTES];
		}
	}

	// Creates a map with the default capacity.
	public LongSparseMap(Object unused) {
		this(10);
	}

	@Override
	public final String toString() {
		// size2 compacts first, so the loop below sees only live entries and size is the live
		// count.
		if (this.size2() <= 0) {
			return "{}";
		} else {
			// Starting buffer guess of 28 characters per entry; the builder grows if more is
			// needed.
			int capacity = this.size * 28;
			StringBuilder builder = new StringBuilder(capacity);
			builder.append('{');
			int count = this.size;
			for (int i = 0; i < count; ++i) {
				if (i > 0) {
					builder.append(", ");
				}

				long key = this.keyAt(i);
				builder.append(key);
				builder.append('=');
				Object value = this.valueAt(i);
				// A map stored inside itself is printed as a placeholder, which keeps toString
				// from recursing without end.
				if (value != this) {
					builder.append(value);
				} else {
					builder.append("(this Map)");
				}
			}

			builder.append('}');
			return builder.toString();
		}
	}

	@Override
	public final LongSparseMap clone() throws CloneNotSupportedException {
		// super.clone copies only the fields, so the arrays are cloned to give the copy its own
		// structure; the stored value objects themselves stay shared.
		LongSparseMap copy = (LongSparseMap) super.clone();
		copy.keys = this.keys.clone();
		copy.values = this.values.clone();
		return copy;
	}

	public final void clear() {
		int count = this.size;
		Object[] valueArray = this.values;
		// Values are nulled so the map no longer refers to them; keys are left in place because a
		// size of 0 hides them.
		for (int i = 0; i < count; ++i) {
			valueArray[i] = null;
		}
		this.size = 0;
		this.garbage = false;
	}

	public final int indexOfKey(long key) {
		if (this.garbage) {
			int count = this.size;
			long[] keyArray = this.keys;
			Object[] valueArray = this.values;
			int writeIndex = 0;

			// Compaction: live entries slide down to writeIndex in their existing order, which
			// keeps keys sorted, and each vacated value slot is nulled.
			for (int readIndex = 0; readIndex < count; ++readIndex) {
				Object value = valueArray[readIndex];
				if (value != DELETED) {
					if (readIndex != writeIndex) {
						keyArray[writeIndex] = keyArray[readIndex];
						valueArray[writeIndex] = value;
						valueArray[readIndex] = null;
					}
					++writeIndex;
				}
			}

			this.garbage = false;
			this.size = writeIndex;
		}

		// A negative result is the bitwise complement of the insertion point, which put relies on.
		return ContainerHelpersKt.binarySearch(this.keys, this.size, key);
	}

	public final boolean containsKey(long key) {
		return indexOfKey(key) >= 0;
	}

	public final long keyAt(int index) {
		if (index >= 0 && index < this.size) {
			// After any compaction the index refers to a position among live entries only.
			if (this.garbage) {
				int writeIndex = 0;
				int count = this.size;
				long[] keyArray = this.keys;
				Object[] valueArray = this.values;

				for (int readIndex = 0; readIndex < count; ++readIndex) {
					Object value = valueArray[readIndex];
					if (value != DELETED) {
						if (readIndex != writeIndex) {
							keyArray[writeIndex] = keyArray[readIndex];
							valueArray[writeIndex] = value;
							valueArray[readIndex] = null;
						}
						++writeIndex;
					}
				}
				this.garbage = false;
				this.size = writeIndex;
			}

			return this.keys[index];
		} else {
			throw new IllegalArgumentException("Expected index to be within 0..size()-1, but was " + index);
		}
	}

	public final Object getOrDefault(long key, Number valueIfKeyNotFound) {
		// No compaction here: removed keys keep their sorted positions, so the search still works,
		// and a LOCK hit falls back to the default.
		int index = ContainerHelpersKt.binarySearch(this.keys, this.size, key);
		if (index >= 0) {
			Object value = this.values[index];
			if (value != DELETED) {
				return value;
			}
		}
		return valueIfKeyNotFound;
	}

	public final void put(long key, Object value) {
		int index = ContainerHelpersKt.binarySearch(this.keys, this.size, key);
		if (index >= 0) {
			// Overwriting an existing slot also revives a removed key, but garbage stays set until
			// the next compaction.
			this.values[index] = value;
		} else {
			int insertIndex = ~index;
			int count = this.size;
			// A removed entry at the insertion point can take the new key without any shift, since
			// the new key lies between that slot's neighbours in order.
			if (insertIndex < count && this.values[insertIndex] == DELETED) {
				this.keys[insertIndex] = key;
				this.values[insertIndex] = value;
			} else {
				if (this.garbage) {
					long[] keyArray = this.keys;
					// Compacting only when the arrays are full avoids a copy on every insert; the
					// insertion point is then recomputed against the shorter live range.
					if (count >= keyArray.length) {
						Object[] valueArray = this.values;
						int writeIndex = 0;

						for (int readIndex = 0; readIndex < count; ++readIndex) {
							Object current = valueArray[readIndex];
							if (current != DELETED) {
								if (readIndex != writeIndex) {
									keyArray[writeIndex] = keyArray[readIndex];
									valueArray[writeIndex] = current;
									valueArray[readIndex] = null;
								}

								++writeIndex;
							}
						}

						this.garbage = false;
						this.size = writeIndex;
						insertIndex = ~ContainerHelpersKt.binarySearch(this.keys, writeIndex, key);
					}
				}

				if (this.size >= this.keys.length) {
					// Growth uses the same rounding as the constructor: with 14 slots full, 15
					// times 8 is 120, which rounds to 244 bytes, giving 30 slots.
					int newCapacity = (this.size + 1) * 8;
					for (int i = 4; i < 32; ++i) {
						int bucketSize = (1 << i) - 12;
						if (newCapacity <= bucketSize) {
							newCapacity = bucketSize;
							break;
						}
					}

					newCapacity /= Long.BYTES;
					this.keys = Arrays.copyOf(this.keys, newCapacity);
					this.values = Arrays.copyOf(this.values, newCapacity);
				}

				count = this.size;
				if (count - insertIndex != 0) {
					long[] keyArray = this.keys;
					// Moves the entries from insertIndex one place up to open the slot for the new
					// key.
					System.arraycopy(keyArray, insertIndex, keyArray, insertIndex + 1, count - insertIndex);
					Object[] valueArray = this.values;
					System.arraycopy(valueArray, insertIndex, valueArray, insertIndex + 1, this.size - insertIndex);
				}

				this.keys[insertIndex] = key;
				this.values[insertIndex] = value;
				this.size++;
			}
		}
	}

	public final Object valueAt(int index) {
		if (index >= 0 && index < this.size) {
			if (this.garbage) {
				int writeIndex = 0;
				int count = this.size;
				long[] keyArray = this.keys;
				Object[] valueArray = this.values;

				for (int readIndex = 0; readIndex < count; ++readIndex) {
					Object value = valueArray[readIndex];
					if (value != DELETED) {
						if (readIndex != writeIndex) {
							keyArray[writeIndex] = keyArray[readIndex];
							valueArray[writeIndex] = value;
							valueArray[readIndex] = null;
						}
						++writeIndex;
					}
				}
				this.garbage = false;
				this.size = writeIndex;
			}

			return this.values[index];
		} else {
			throw new IllegalArgumentException("Expected index to be within 0..size()-1, but was " + index);
		}
	}

	public final void remove(long key) {
		int index = ContainerHelpersKt.binarySearch(this.keys, this.size, key);
		if (index >= 0) {
			Object[] valueArray = this.values;
			if (valueArray[index] != DELETED) {
				// The key stays in place so later searches still land on its position.
				valueArray[index] = DELETED;
				this.garbage = true;
			}
		}
	}

	public final void append(long key, Object value) {
		int count = this.size;
		// Keys not above the current last key go through put to keep the order; larger keys, or
		// any key on an empty map, are written at the end without searching.
		if (count != 0 && key <= this.keys[count - 1]) {
			this.put(key, value);
		} else {
			if (this.garbage) {
				long[] keyArray = this.keys;
				if (count >= keyArray.length) {
					Object[] valueArray = this.values;
					int writeIndex = 0;

					for (int readIndex = 0; readIndex < count; ++readIndex) {
						Object current = valueArray[readIndex];
						if (current != DELETED) {
							if (readIndex != writeIndex) {
								keyArray[writeIndex] = keyArray[readIndex];
								valueArray[writeIndex] = current;
								valueArray[readIndex] = null;
							}

							++writeIndex;
						}
					}

					this.garbage = false;
					this.size = writeIndex;
					// count must follow the compacted size so the new entry lands directly after
					// the live entries.
					count = writeIndex;
				}
			}

			if (count >= this.keys.length) {
				int newCapacity = (count + 1) * 8;

				for (int i = 4; i < 32; ++i) {
					int bucketSize = (1 << i) - 12;
					if (newCapacity <= bucketSize) {
						newCapacity = bucketSize;
						break;
					}
				}

				newCapacity /= Long.BYTES;
				this.keys = Arrays.copyOf(this.keys, newCapacity);
				this.values = Arrays.copyOf(this.values, newCapacity);
			}

			this.keys[count] = key;
			this.values[count] = value;
			this.size = count + 1;
		}
	}

	public final Object get(long key) {
		int index = ContainerHelpersKt.binarySearch(this.keys, this.size, key);
		if (index >= 0) {
			Object value = this.values[index];
			if (value != DELETED) {
				return value;
			}
		}
		return null;
	}

	public final int size2() {
		if (this.garbage) {
			int writeIndex = 0;
			int count = this.size;
			long[] keyArray = this.keys;
			Object[] valueArray = this.values;

			for (int readIndex = 0; readIndex < count; ++readIndex) {
				Object value = valueArray[readIndex];
				if (value != DELETED) {
					if (readIndex != writeIndex) {
						keyArray[writeIndex] = keyArray[readIndex];
						valueArray[writeIndex] = value;
						valueArray[readIndex] = null;
					}
					++writeIndex;
				}
			}
			this.garbage = false;
			this.size = writeIndex;
		}

		return this.size;
	}

	/** Count of live entries (the {@code size()} form callers use): {@link #size2()}. */
	public final int size() {
		return size2();
	}

	/** Adds an entry, keys usually arriving in ascending order: {@link #append(long, Object)}. */
	public final void add(long key, Object value) {
		append(key, value);
	}
}
