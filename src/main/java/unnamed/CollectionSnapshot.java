/*
 * Holds a list, a LongSparseArray and a long time in final fields. Only the references are fixed;
 * the collections' contents are not.
 */
package unnamed;

import androidx.collection.LongSparseArray;

import java.util.ArrayList;

public final class CollectionSnapshot {
	public final ArrayList list;
	public final LongSparseArray array;
	public final long time;

	public CollectionSnapshot(ArrayList list, LongSparseArray array, long time) {
		this.list = list;
		this.array = array;
		this.time = time;
	}
}
