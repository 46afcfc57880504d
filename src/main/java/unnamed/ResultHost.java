/*
 * A window that receives the color picked in ColorPickerLauncher's dialog (WidgetCategoryConfWnd's
 * background and text color buttons).
 */
package unnamed;

public interface ResultHost extends ColorPickerListener {
}
