/*
 * A window that names itself for screen tracking: getScreenName is its path, e.g.
 * "/UserTimeModeLogOfDay".
 */
package unnamed;

public interface ScreenNamed {
    String getScreenName();
}
