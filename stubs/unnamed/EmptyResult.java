/*
 * Stands in for the ads SDK's empty trace attribute set (spans started without attributes).
 */
package unnamed;

public final class EmptyResult {
    public static final EmptyResult DEFAULT = new EmptyResult();

    private EmptyResult() {
    }
}
