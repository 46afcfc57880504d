/*
 * Wraps a BackingList state, returns it as its shape and clones through copyState().
 */
package unnamed;

public final class CopyableStateHolder extends CloneableBase implements Copyable {
   @Override
   public final BackingList getShape() {
      return this.state;
   }

   @Override
   public final Object clone() {
      return copyState();
   }

   public CopyableStateHolder(BackingList state) {
      super(state);
   }
}
