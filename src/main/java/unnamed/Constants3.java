/*
 * Holds DEFAULT_FLAGS as zero; static setup also calls getClassLoader, ignoring the result.
 */
package unnamed;

public abstract class Constants3 {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        Constants3.class.getClassLoader();
    }
}
