/*
 * A CloneableBase over a BackingList whose clone is whatever duplicate() returns, and whose
 * getBackingList hands back the inherited backingList field as is.
 */
package unnamed;

public final class CloneableWrapper3 extends CloneableBase implements Copyable {

    public CloneableWrapper3(BackingList backingList) {
        super(backingList);
    }

    @Override
    public final Object clone() {
        return duplicate();
    }

    @Override
    public final BackingList getBackingList() {
        return this.backingList;
    }
}
