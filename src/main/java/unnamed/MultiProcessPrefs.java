/*
 * The name TaskSuspendLambda gives the multi-process preferences MultiProcessPreferencesManager
 * .getPreferences returns: PrefStore implements it.
 */
package unnamed;

public interface MultiProcessPrefs {
}
