/*
 * Stand-in for Compose's InputMethodManagerImpl (its view is private): the view whose context
 * SwitchedTask kind 6 asks for the InputMethodManager service.
 */
package unnamed;

import android.view.View;

public class InputViewHolder {
    public final View view;

    public InputViewHolder(View view) {
        this.view = view;
    }
}
