/*
 * Passes its int argument unchanged to BufferBase and adds no behaviour.
 */
package unnamed;

public final class SizedTextBuffer extends BufferBase {
    public SizedTextBuffer(int i) {
        super(i);
    }
}
