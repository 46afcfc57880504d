/*
 * Stands in for android.widget.AutoCompleteTextView's item-click internals that the decompiled
 * ItemClickDispatcher kind 2 copied: the drop-down (popup) and the protected
 * convertSelectionToString, reachable here for the view passed in.
 */
package unnamed;

import android.content.Context;
import android.widget.AutoCompleteTextView;

public class AutoCompleteView extends AutoCompleteTextView {
    public ListPopup popup = new ListPopup();

    public AutoCompleteView(Context context) {
        super(context);
    }

    public static CharSequence convertSelectionToString(AutoCompleteView view, Object selectedItem) {
        return view.convertSelectionToString(selectedItem);
    }
}
