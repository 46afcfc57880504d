/*
 * Holds int-keyed int values and int-keyed object values; clone copies both sparse arrays, so keys
 * added to or removed from the copy leave the original unchanged.
 */
package unnamed;

import android.util.SparseArray;
import android.util.SparseIntArray;

public final class ContextValues implements Cloneable {
	public SparseIntArray intValues;
	public SparseArray objectValues;

	@Override
	public final ContextValues clone() {
		ContextValues result;
		try {
			result = (ContextValues) super.clone();
			result.objectValues = objectValues.clone();
			result.intValues = intValues.clone();
		} catch(CloneNotSupportedException e) {
			return null;
		}
		return result;
	}
}
