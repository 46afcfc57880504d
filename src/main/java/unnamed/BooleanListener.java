/*
 * Callback with one method that receives an enabled flag.
 */
package unnamed;

public interface BooleanListener {
    void onEnabledChanged(final boolean enabled);
}
