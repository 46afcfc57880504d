/*
 * Hosts the pinned-app management screen: it sets the content layout, sets up the toolbar with an
 * up button and launches a background task in the activity's scope. When the transparent
 * navigation bar is applied, it registers an extra-space insets holder for one view, and adds it
 * only when the list holds no InsetsHolder yet.
 */
package com.lorsaza.gphone.uninstaller.dash;

import androidx.appcompat.app.ActionBar;

import android.os.Bundle;
import android.view.View;

import java.util.Iterator;

import unnamed.BackgroundTaskCoroutine;
import unnamed.ExtraSpace;
import unnamed.HostActivity;
import unnamed.InsetsHolder;
import unnamed.InsetsItem;
import unnamed.ScopeHelper;

public final class ManagePinnedAppsWnd extends HostActivity {
    public static final int FLAGS;

    static {
        FLAGS = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493727);
        // The extra-space registration runs only when ShowTransparentNavigationBar returns true.
        if (ShowTransparentNavigationBar(requireView(2131297957), null)) {
            View view = requireView(2131296338);
            ExtraSpace extra = new ExtraSpace(view, 3, false);
            // Add the extra space only if no holder has been registered yet
            Iterator iterator = m_oAddExtraSpaces.iterator();
            InsetsHolder holder;
            while (true) {
                if (!iterator.hasNext()) {
                    holder = null;
                    break;
                }
                // Only the first InsetsHolder matters; items of other InsetsItem types are
                // skipped.
                InsetsItem item = (InsetsItem) iterator.next();
                if (item instanceof InsetsHolder) {
                    holder = (InsetsHolder) item;
                    break;
                }
            }
            if (holder == null) {
                m_oAddExtraSpaces.add(new InsetsHolder(extra));
            }
        }
        SetSupportActionBar(2131297958);
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true);
        }
        // The task is launched after the toolbar is set up and runs in the activity's scope.
        ScopeHelper.launchIn(this, new BackgroundTaskCoroutine(this, null, (byte) 20));
    }

    public final String getScreenName() {
        return "/ManagePinnedApps";
    }
}
