/*
 * Stand-in for the library-private listener that a location client call reports its outcome to
 * (TypedWrapper's location roles); the outcome is kept for whoever reads it.
 */
package unnamed;

public final class Completer {
    public volatile Object result;

    public void complete(Object result) {
        this.result = result;
    }
}
