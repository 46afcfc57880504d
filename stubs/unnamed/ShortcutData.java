/*
 * Stand-in for androidx ShortcutInfoCompat as UiCompat's copy of
 * ShortcutManagerCompat.createShortcutResultIntent reads it (the library's mContext, mIntents,
 * mLabel, mIcon, mIsAlwaysBadged are package-private): the same values taken from a
 * ShortcutInfoCompat through its public getters, plus the context it was built with and the
 * always-badged flag (useAppIcon: the legacy icon gets the app icon as badge).
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.graphics.drawable.IconCompat;

public final class ShortcutData {
    public final ShortcutInfoCompat info;
    public final Context context;
    public final Intent[] intents;
    public final CharSequence label;
    public final IconCompat icon;
    public final boolean useAppIcon;

    public ShortcutData(Context context, ShortcutInfoCompat info, boolean alwaysBadged) {
        this.info = info;
        this.context = context;
        this.intents = info.getIntents();
        this.label = info.getShortLabel();
        this.icon = info.getIcon();
        this.useAppIcon = alwaysBadged;
    }

    public ShortcutInfo toShortcutInfo() {
        return info.toShortcutInfo();
    }
}
