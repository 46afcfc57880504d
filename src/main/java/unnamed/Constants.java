/*
 * Holds one int constant, VALUE, set to zero in a static initializer.
 */
package unnamed;

public abstract class Constants {
    public static final int VALUE;

    static {
        VALUE = 0;
        Constants.class.getClassLoader();
    }
}
