/*
 * Builds home-screen shortcut data whose intent reopens this activity, and handles that shortcut
 * when it is tapped. createShortcut puts an int type under AddShortcutWnd.EXTRA_TYPE, and onCreate
 * reads the same key back to choose a timestamp: the current time, or one day earlier for type 2.
 * It then starts the main activity class with that time and screen extra, and finishes at once.
 * The shortcut data must be created with this key and type for the later launch to pick the right
 * day.
 */
package com.lorsaza.gphone.uninstaller.wnd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.dash.DashboardWnd;

import java.util.Calendar;

import unnamed.Preconditions;
import unnamed.Constants;
import unnamed.DateUtil;
import unnamed.HostActivity;
import unnamed.ObjectUtils;

/**
 * Opens the usage dashboard from a home screen shortcut.
 * */
public final class OpenShortcutWnd extends HostActivity {
    /**
     * Zero, the same value onCreate uses as the default when the type extra is missing.
     */
    public static final int NONE_VALUE;

    /** NONE_VALUE under the name UsageWidgetUpdater reads before building the shortcut intent. */
    public static final int DEFAULT_VALUE = 0;

    static {
        NONE_VALUE = 0;
    }

    @Nullable
    public static ShortcutInfoCompat createShortcut(final Context context, final int type,
                                              final String label, @Nullable final String disabledMsg) {
        // The intent targets this class, so tapping the shortcut runs onCreate below; Android
        // shortcut intents must carry an action, hence ACTION_VIEW.
        final Intent intent = new Intent(context, OpenShortcutWnd.class);
        intent.setAction(Intent.ACTION_VIEW);
        // CLEAR_TASK with NEW_TASK starts this activity in a fresh task; no animation is needed
        // because it finishes right after forwarding.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_NO_ANIMATION |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(AddShortcutWnd.EXTRA_TYPE, type);
        // Each type maps to a fixed id: 1 gives "usage_today", 2 gives "usage_yesterday", any
        // other value "usage_unknown", so two shortcuts of the same type share an id.
        final String shortcutId = ((type == 1) ? "usage_today" :
                ((type == 2) ? "usage_yesterday" : "usage_unknown"));

        final ShortcutInfoCompat.Builder data = new ShortcutInfoCompat.Builder(context, shortcutId)
                .setIcon(IconCompat.createWithResource(context, R.drawable.app_usage_history))
                .setIntents(new Intent[] { intent })
                .setLongLived(true);
        // With a null message, disabledMessage is left at its default.
        if (disabledMsg != null) {
            data.setDisabledMessage(disabledMsg);
        }

        // A null or "" label gives no shortcut, after a warning (the builder would refuse it).
        if (TextUtils.isEmpty(label)) {
            Preconditions.warn("Shortcut must have a non-empty label");
            return null;
        }
        return data.setShortLabel(label).build();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wnd_blank);

        final View rootView = requireView(R.id.root_container);
        ShowTransparentNavigationBar(rootView, rootView);

        final Intent intent = getIntent();
        // A missing extra reads as 0 and falls through both branches, so it behaves like type 1
        // and uses the current time.
        final int type = intent.getIntExtra(AddShortcutWnd.EXTRA_TYPE, 0);
        final Calendar cal = DateUtil.getCalendarInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        if (type == 1) {
            // .. nothing to do
        } else if (type == 2) {
            // Calendar.add keeps the time of day and rolls across year ends, for example 00:10 on
            // January 1 becomes 00:10 on December 31 of the previous year.
            cal.add(Calendar.DAY_OF_YEAR, -1);
        }
        final long time = cal.getTimeInMillis();
        final Class<?> mainClass = ObjectUtils.createDefault().mainWndClass;
        final Intent launchIntent = new Intent(this, mainClass);
        launchIntent.putExtra(Constants.EXTRA_SCREEN, 8);
        launchIntent.putExtra(DashboardWnd.EXTRA_TIME, time);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(launchIntent);
        // Finishing leaves nothing of this activity on screen or in the back stack.
        finish();
    }

    public final String getScreenRoute() {
        return "/OpenShortcut";
    }
}
