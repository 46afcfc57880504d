/*
 * Adapts AbstractList by making size() and remove(int) final and routing them to the abstract
 * computeSize() and removeAt(), which subclasses implement alongside get().
 */
package unnamed;

import java.util.AbstractList;
import java.util.List;

public abstract class AbstractDelegateList
        extends AbstractList<Object>
        implements List<Object>,
        ChartDataSource {

    public AbstractDelegateList() {}

    public AbstractDelegateList(int n) {}

    public abstract Object removeAt(int index);

    public abstract int computeSize();

    @Override
    public final int size() {
        return this.computeSize();
    }

    @Override
    public final Object remove(int n) {
        return this.removeAt(n);
    }
}
