/*
 * Marks a transparent host activity (a window that only shows a dialog or runs a task): the app's
 * theme choice (Context.appThemeRes in AppUtils.kt) gives it the transparent window themes.
 */
package unnamed;

public interface TransparentHost {
}
