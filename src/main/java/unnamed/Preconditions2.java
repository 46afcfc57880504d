/*
 * checkArgument always throws IllegalArgumentException with the given message.
 */
package unnamed;

public abstract class Preconditions2 {
    public static final void checkArgument(String str) {
        throw new IllegalArgumentException(str);
    }
}
