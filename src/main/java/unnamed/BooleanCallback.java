/*
 * A single-method callback that delivers one boolean result through onResult.
 */
package unnamed;

public interface BooleanCallback {
    void onResult(boolean value);
}
