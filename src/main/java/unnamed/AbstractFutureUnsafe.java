/*
 * Atomically swaps an AbstractFuture field at offset from v to newValue, retrying while the field
 * still holds v and returning false once it differs.
 */
package unnamed;

import com.google.common.util.concurrent.AbstractFuture;

import sun.misc.Unsafe;

public abstract class AbstractFutureUnsafe {
  public static boolean casValue(
      Unsafe unsafe, AbstractFuture future, long offset, Object v, Object newValue) {
    do {
      if (unsafe.compareAndSwapObject(future, offset, v, newValue)) {
        return true;
      }
    } while (unsafe.getObject(future, offset) == v);
    return false;
  }
}
