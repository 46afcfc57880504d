/*
 * The theme attributes ScopeSpec kind 11 (BaseWnd's "is this a Material 3 theme" lazy value)
 * resolves: isMaterial3Theme, read from the window's theme with false as fallback.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.R;

public final class MaterialThemeAttrs {
    public static final int[] VALUES = {R.attr.isMaterial3Theme};

    private MaterialThemeAttrs() {
    }
}
