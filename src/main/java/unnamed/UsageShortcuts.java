/*
 * Adds two app shortcuts for usage history, built from the first two usage-duration options. It
 * does so only on platforms with ShortcutManager and only when no dynamic shortcuts exist yet.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ShortcutManager;
import android.os.Build;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.wnd.OpenShortcutWnd;

import java.util.ArrayList;
import java.util.Locale;

public abstract class UsageShortcuts {

    public static void updateDynamicShortcuts(final Context ctx) {
        // ShortcutManager exists from API 25; older devices get no shortcuts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            try {
                final ShortcutManager sm = ctx.getSystemService(ShortcutManager.class);
                // Only fills an empty list, so existing shortcuts are never replaced and repeated
                // calls do nothing.
                if (sm != null && sm.getDynamicShortcuts().size() == 0) {
                    // Needs at least two entries in the array; with fewer, the index throws and
                    // the catch below swallows it.
                    final String shorcutFom = ctx.getResources().getStringArray(R.array.app_list_usage_duration_opts)[0];
                    final String shorcutTo = ctx.getResources().getStringArray(R.array.app_list_usage_duration_opts)[1];
                    final String data = ctx.getString(R.string.usage_history);
                    final ArrayList list = new ArrayList();
                    Locale.getDefault();
                    final StringBuilder sb = new StringBuilder(shorcutTo);
                    sb.append('(');
                    sb.append(data);
                    sb.append(')');
                    // The short label is the option text and the long label adds the usage-history
                    // text in brackets, for example "option(usage history)"; the second option
                    // uses type 2 and is added first.
                    list.add(OpenShortcutWnd.createShortcut(2, ctx, shorcutTo, sb.toString()).build());
                    Locale.getDefault();
                    final StringBuilder sb2 = new StringBuilder(shorcutFom);
                    sb2.append('(');
                    sb2.append(data);
                    sb2.append(')');
                    list.add(OpenShortcutWnd.createShortcut(1, ctx, shorcutFom, sb2.toString()).build());
                    // Sets both shortcuts at once, in the order they were added.
                    sm.setDynamicShortcuts(list);
                }
            } catch (Exception unused) {
            }
        }
    }
}
