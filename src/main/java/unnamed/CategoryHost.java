/*
 * The activity a DeleteCategoryDialog reports to (ManageCategoryWnd): DialogClickHandler3 kind 1
 * deletes the category only when the dialog's activity is one.
 */
package unnamed;

public interface CategoryHost {
}
