package unnamed;

/**
 * Gives subclasses a protected memoizedHashCode field and requires them to compute a hash through
 * a Hasher.
 */
public abstract class MemoizedHashable {
   protected int memoizedHashCode;

   public abstract int computeHashCode(Hasher hasher);
}
