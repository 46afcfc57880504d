/*
 * The sort-order choice of SortableAppListWnd (a PickerDialogFragment over its sort options).
 */
package unnamed;

public final class SortChoiceDialogFrg extends PickerDialogFragment {
}
