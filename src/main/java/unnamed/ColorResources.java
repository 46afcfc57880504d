/*
 * appcompat's ThemeUtils under the name the decompiled tint code calls it by: theme-attribute
 * colours (plain, as a state list, and the disabled variant), the view state sets those tint lists
 * are built from, and the AppCompat-theme check of widgets.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.appcompat.widget.ThemeUtils;

public final class ColorResources {
    public static final int[] DISABLED_STATE_SET = {-android.R.attr.state_enabled};
    public static final int[] FOCUSED_STATE_SET = {android.R.attr.state_focused};
    public static final int[] PRESSED_STATE_SET = {android.R.attr.state_pressed};
    public static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
    public static final int[] EMPTY_STATE_SET = new int[0];

    private ColorResources() {
    }

    public static int getThemeAttrColor(Context context, int attr) {
        return ThemeUtils.getThemeAttrColor(context, attr);
    }

    public static ColorStateList getThemeAttrColorStateList(Context context, int attr) {
        return ThemeUtils.getThemeAttrColorStateList(context, attr);
    }

    public static int getDisabledThemeAttrColor(Context context, int attr) {
        return ThemeUtils.getDisabledThemeAttrColor(context, attr);
    }

    /** Fails when the view's context does not use an AppCompat theme (ThemeUtils.checkAppCompatTheme). */
    public static void checkTheme(View view, Context context) {
        ThemeUtils.checkAppCompatTheme(view, context);
    }
}
