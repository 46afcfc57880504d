/*
 * Adapts AbstractList so subclasses supply removal and size through removeAt and computeSize. The
 * final remove and size methods only forward to these two hooks.
 */
package unnamed;

import java.util.AbstractList;
import java.util.List;

public abstract class AbstractIndexedList extends AbstractList implements List, VectorImageSource {
	public AbstractIndexedList() {
	}

	@Override
	public final Object remove(int i) {
		return removeAt(i);
	}

	public abstract Object removeAt(int i);

	public abstract int computeSize();

	@Override
	public final int size() {
		return computeSize();
	}

	public AbstractIndexedList(int i) {
	}

}
