/*
 * Stand-in for material's package-private ClearTextEndIconDelegate as ClickDispatcher kind 0 (its
 * clear-text click) reads it: the attached EditText, and onCleared, which refreshes the end icon
 * after the text was cleared.
 */
package unnamed;

import android.widget.EditText;

public class ClearableInput {
    public final EndIconLayout host;
    public EditText editText;

    public ClearableInput(EndIconLayout host) {
        this.host = host;
    }

    public void onCleared() {
        if (this.host != null) {
            this.host.refreshEndIconState();
        }
    }
}
