/*
 * A buffer of a fixed number of slots, made once per owner class (new SizedBuffer(n)) and kept in a
 * static field; the slot count is all it is given.
 */
package unnamed;

public final class SizedBuffer {
    public final int size;
    public final Object[] slots;

    public SizedBuffer(int size) {
        this.size = size;
        this.slots = new Object[size];
    }
}
