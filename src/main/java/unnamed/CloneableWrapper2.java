/*
 * Collection wrapper whose clone comes from cloneDelegate and whose delegate is the inherited
 * backingList.
 */
package unnamed;

public final class CloneableWrapper2 extends DelegatingCollection implements Copyable {
   public CloneableWrapper2(BackingList backingList) {
      super(backingList);
   }

   @Override
   public final Object clone() {
      return this.cloneDelegate();
   }

   @Override
   public final BackingList getDelegate() {
      return this.backingList;
   }
}
