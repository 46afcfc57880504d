/*
 * Told by RemotePreferences.registerKeyListener that something in the watched preferences file
 * changed, in this process or another one; the listener reloads what it needs.
 */
package unnamed;

public interface KeyPreferenceListener {
    void onRefresh();
}
