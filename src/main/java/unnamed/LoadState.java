/*
 * Bookkeeping for a load: an initialized flag, a set of visited entries and a cache map, all
 * starting empty.
 */
package unnamed;

import androidx.collection.ArraySet;

import java.util.HashMap;

public final class LoadState {
	public boolean initialized = false;
	public final ArraySet visited = new ArraySet(0);
	public final HashMap cache = new HashMap();
}
