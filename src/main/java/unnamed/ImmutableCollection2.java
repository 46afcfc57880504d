/*
 * Base for read-only collections: every mutator throws UnsupportedOperationException, and toArray
 * fills arrays either from an optional backing array described by getBackingArray, getArrayOffset
 * and getArrayLength, or through the subclass's terminateArray.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Spliterator;
import java.util.Spliterators;
import com.google.common.collect.ImmutableList;

public abstract class ImmutableCollection2 extends AbstractCollection implements Serializable {

  public static final Object[] EMPTY_ARRAY = new Object[0];

  public final boolean add(Object obj) {
    throw new UnsupportedOperationException();
  }

  public final boolean addAll(Collection collection) {
    throw new UnsupportedOperationException();
  }

  public final void clear() {
    throw new UnsupportedOperationException();
  }

  public final boolean remove(Object obj) {
    throw new UnsupportedOperationException();
  }

  public final boolean removeAll(Collection collection) {
    throw new UnsupportedOperationException();
  }

  public final boolean retainAll(Collection collection) {
    throw new UnsupportedOperationException();
  }

  public final Spliterator spliterator() {
    // 1296 is ORDERED, NONNULL and IMMUTABLE; Spliterators adds SIZED and SUBSIZED from size().
    return Spliterators.spliterator(this, 1296);
  }

  @Override
  public final Object[] toArray(Object[] objArr) {
    // Throws NullPointerException for a null array before anything else.
    objArr.getClass();
    int size = size();
    int length = objArr.length;
    if (length < size) {
      Object[] backingArray = getBackingArray();
      if (backingArray != null) {
        // Only reached when getBackingArray is non-null, so such subclasses must override both
        // getters; getArrayLength is the exclusive end index, and this path skips terminateArray.
        return Arrays.copyOfRange(backingArray, getArrayOffset(), getArrayLength(),
            objArr.getClass());
      }
      // Shrinking to zero first drops the caller's elements, so a String[2] for size 3 becomes a
      // fresh all-null String[3] of the same runtime type.
      if (length != 0) {
        objArr = Arrays.copyOf(objArr, 0);
      }
      objArr = Arrays.copyOf(objArr, size);
    } else if (length > size) {
      objArr[size] = null;
    }
    terminateArray(objArr);
    return objArr;
  }

  public int getArrayOffset() {
    throw new UnsupportedOperationException();
  }

  public Object[] getBackingArray() {
    return null;
  }

  public int getArrayLength() {
    throw new UnsupportedOperationException();
  }

  public final Object[] toArray() {
    return toArray(EMPTY_ARRAY);
  }

  public abstract boolean isImmutable();

  public abstract ImmutableList openIterator();

  public abstract int terminateArray(Object[] objArr);
}
