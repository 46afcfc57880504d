/*
 * Pairs a set of ids with an optional AppHelper filter as a value key: keys are equal when their
 * id sets are equal and their filters match through DateSizeUtils.objectsEqual, and hashCode mixes
 * both with 37 and 41.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Set;

public final class FilterKey {
	public static final FilterKey EMPTY = new FilterKey(kotlin.collections.CollectionsKt.toSet(new ArrayList<>()), null);

	public final Set ids;
	public final AppHelper filter;

	public FilterKey(Set ids, AppHelper filter) {
		super();
		this.ids = ids;
		this.filter = filter;
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof FilterKey) {
			FilterKey fk = (FilterKey) o;
			return fk.ids.equals(this.ids) && DateSizeUtils.objectsEqual(fk.filter, this.filter);
		}
		return false;
	}

	@Override
	public int hashCode() {
		int result = 37;
		result = 41 * result + ids.hashCode();
		result = 41 * result + (null != filter ? filter.hashCode() : 0);
		return result;
	}

}
