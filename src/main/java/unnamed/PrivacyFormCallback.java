/*
 * What the privacy-options form reports back to (SwitchTask kind 6 -> TaggedHolder2.updateStatus): the
 * status value goes to the MutableState, the status text id to the State when it is writable.
 */
package unnamed;

import android.app.Activity;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

public final class PrivacyFormCallback extends TaggedTriple {
    public PrivacyFormCallback(Activity activity, State textState, MutableState statusState) {
        super(new LiveValue(statusState), activity, new StatusView(textState), (byte) 6);
    }
}
