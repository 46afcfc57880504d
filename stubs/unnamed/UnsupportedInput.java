/*
 * Stand-in for the argument type of a library lambda that always throws (IndexedFunction kind 15).
 */
package unnamed;

public final class UnsupportedInput {
    private UnsupportedInput() {
    }
}
