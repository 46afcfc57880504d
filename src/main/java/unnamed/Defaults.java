/*
 * Subclass of BaseDefaults that adds only the constant DEFAULT_KEY, set to 0.
 */
package unnamed;

public final class Defaults extends BaseDefaults {
    public static final int DEFAULT_KEY;

    static {
        DEFAULT_KEY = 0;
    }

    public Defaults() {
        super();
    }
}
