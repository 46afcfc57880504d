/*
 * Fixed slot index plus a mutable dirty flag, starting false.
 */
package unnamed;

public final class SlotState {
    public final int index;
    public boolean dirty;

    public SlotState(int index) {
        this.index = index;
    }
}
