/*
 * Holds one shared Codec, created once with mode byte 0.
 */
package unnamed;

public final class Constants2 {

    public static final Codec DEFAULT_CODEC = new Codec((byte) 0);
}
