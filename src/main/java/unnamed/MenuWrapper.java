/*
 * A framework Menu over an action mode's support menu (appcompat's MenuWrapperICS), as MultiTypeHolder's
 * action-mode callback role builds it once per menu.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.view.menu.MenuWrapperICS;

public class MenuWrapper extends MenuWrapperICS {
    public MenuWrapper(Context context, ChangeEvent menu) {
        super(context, menu);
    }
}
