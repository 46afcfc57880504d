/*
 * Holds a single Codec instance, created when the class initializes, for shared use.
 */
package unnamed;

public abstract class SharedConfig {

    public static final Codec shared = new Codec(new ConfigSource((byte) 10), (byte) 1);
}
