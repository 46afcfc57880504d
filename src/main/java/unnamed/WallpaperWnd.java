/*
 * Marks an activity shown over the wallpaper: the app's theme choice (Context.appThemeRes in
 * AppUtils.kt) gives it the wallpaper / open-app window themes.
 */
package unnamed;

public interface WallpaperWnd {
}
