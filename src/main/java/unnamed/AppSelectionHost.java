/*
 * The window an AppSelectionFragment reports its selection to (EditAppCategory2Wnd): the fragment hands
 * the selected count to it only when its activity is one.
 */
package unnamed;

public interface AppSelectionHost {
}
