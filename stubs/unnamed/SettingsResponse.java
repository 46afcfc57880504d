/*
 * Stand-in for Firebase Remote Config's ConfigContainer: the activated config that ClientRequestDispatcher
 * kind 10 receives before passing the fetch response on.
 */
package unnamed;

public final class SettingsResponse {
}
