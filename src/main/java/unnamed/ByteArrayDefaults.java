/*
 * Holds one shared CallbackAdapter constant, created once when the class loads.
 */
package unnamed;

public abstract class ByteArrayDefaults {
    public static final CallbackAdapter EMPTY_CODEC;

    static {
        EMPTY_CODEC = new CallbackAdapter((byte) 4);
    }
}
