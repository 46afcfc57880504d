/*
 * The activity an EditNameDialogFragment reports to (ManageCategoryWnd): DialogClickHandler3 kind 3
 * adds or renames the category only when the dialog's activity is one.
 */
package unnamed;

public interface CategoryEditHost {
}
