/*
 * A framework ActionMode over an appcompat one (appcompat's SupportActionModeWrapper), remembering the
 * handle it wraps so MultiTypeHolder.wrapActionMode hands out one wrapper per handle.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.view.SupportActionModeWrapper;

public class ActionModeWrapper extends SupportActionModeWrapper {
    public final ActionModeHandle handle;

    public ActionModeWrapper(Context context, ActionModeHandle handle) {
        super(context, handle);
        this.handle = handle;
    }
}
