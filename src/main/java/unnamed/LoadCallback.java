/*
 * Callback reporting a boolean state change through onToggled.
 */
package unnamed;

public interface LoadCallback {
    abstract void onToggled(boolean arg0);
}
