/*
 * One focus listener whose tag picks one of three behaviours for the object it was built with. It
 * either re-applies an InputField's value, hides the soft keyboard once no EditText in a group
 * holds focus, or tracks focus on a ProgressAnimator.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class FocusHandler implements View.OnFocusChangeListener {
    public final byte tag;
    public final Object fadeHandler;

    public FocusHandler(Object target, byte tag) {
        this.tag = tag;
        this.fadeHandler = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch(this.tag) {
            // The field's current value is written back to it on every focus change, whether focus
            // was gained or lost.
            case 0: {
                ((InputField)this.fadeHandler).setValue(((InputField)this.fadeHandler).getValue());
                break;
            }
            case 1: {
                int count = ((Object[])this.fadeHandler).length;
                int index;
                for(index = 0; index < count; ++index) {
                    // If focus moved to another field of the group, the keyboard stays up; it is
                    // hidden only when focus has left all of them.
                    if(((EditText[])this.fadeHandler)[index].hasFocus()) {
                        return;
                    }
                }

                InputMethodManager imm = view.getContext().getSystemService(InputMethodManager.class);
                if(imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

                break;
            }
            default: {
                ((ProgressAnimator)this.fadeHandler).focused = hasFocus;
                ((ProgressAnimator)this.fadeHandler).refresh();
                if(!hasFocus) {
                    ((ProgressAnimator)this.fadeHandler).setRunning(false);
                    ((ProgressAnimator)this.fadeHandler).animating = false;
                }
            }
        }
    }
}
