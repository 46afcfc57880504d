/*
 * Declares a single no-argument callback, onComplete, that returns nothing.
 */
package unnamed;

public interface Callback3 {
    void onComplete();
}
