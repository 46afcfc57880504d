/*
 * Read-only entry set over the map iur, whose size is fixed at construction and whose iteration
 * runs through the list from 騺().
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class ImmutableEntrySet extends gkh {
  public final transient int elementCount;
  public final transient iur map;
  public final transient Object[] entries;

  public ImmutableEntrySet(iur map, Object[] entries, int elementCount) {
    this.map = map;
    this.entries = entries;
    this.elementCount = elementCount;
  }

  @Override
  public final boolean contains(Object object) {
    if (object instanceof Map.Entry) {
      Map.Entry<?, ?> entry = (Map.Entry<?, ?>) object;
      Object key = entry.getKey();
      Object value = entry.getValue();
      // An entry counts only if its value is non-null and equals the map's value for its key: with
      // "a" mapped to 1, ("a", 1) matches but ("a", 2) does not.
      return value != null && value.equals(map.get(key));
    }
    return false;
  }

  @Override
  public final boolean 鬖() {
    return true;
  }

  @Override
  public final Iterator iterator() {
    return 鷿_2();
  }

  @Override
  public final axs 轝() {
    return new EntryListView(this);
  }

  @Override
  public final int size() {
    return elementCount;
  }

  @Override
  public final int 鑐(Object[] dst) {
    return 騺().鑐(dst);
  }

  @Override
  public final vc0 鷿_2() {
    // Iteration starts at position 0 of the list from 騺().
    return 騺().listIterator(0);
  }
}
