/*
 * Base activity that supplies its own AdManager and applies material status-bar or rotation
 * settings before super.onCreate. It registers itself with ActivityRefresher under the name from
 * the abstract getTrackingName, and swaps a default title for the configured display name once
 * fragments resume.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.core.view.MenuCompat;

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;
import com.lorsaza.gphone.uninstaller.R;

import java.util.Random;

public abstract class BaseWindowHost extends blBaseGgFrgWnd {
    public static final int DEFAULT_FLAGS = 0;

    @Override
    // override to return my AdManager
    public BaseAdManager CreateAdManager() {
        return new AdManager();
    }

    @Override
    public final void SetSupportActionBar(int titleResId) {
        // Delegates with false and 0, then calls 虪(true) only when an action bar exists.
        SetSupportActionBar(titleResId, false, 0);
        final ActionBar acBar = getSupportActionBar();
        if (acBar != null) {
            acBar.虪(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // If the theme lacks the attribute, the fallback true picks the status-bar branch;
        // otherwise rotation settings are applied instead.
        if (ThemeAttrUtils.resolveBoolean(R.attr.MyIsMaterialTheme, this, true)) {
            SetStatusBarBackgroundColor();
        } else {
            RotationUtils.applyRotationSetting(this);
        }

        super.onCreate(savedInstanceState);
        // Register ActivityRefresher
        ActivityRefresher.register(this, this.getTrackingName());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean res = super.onCreateOptionsMenu(menu);
        MenuCompat.欞(menu);
        return res;
    }

    public abstract String getTrackingName();

    @Override
    public void onPause() {
        startPostponedEnterTransition();
        super.onPause();
    }

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
        final CharSequence title = getTitle();
        Random random = AppConfig.random;
        final AppConfig cfg = AppEnvironment.getConfig();
        // Only a title equal to appName or getDisplayName(true) is replaced with getDisplayName();
        // a null or custom title is left unchanged.
        if (title != null && (title.equals(cfg.appName) || title.equals(cfg.getDisplayName(true)))) {
            setTitle(cfg.getDisplayName());
        }
    }

    /**
     * Does nothing when GetAdManager returns null; otherwise the cast expects the AdManager
     * created in CreateAdManager.
     */
    public final void setAdTitle(String title) {
        final AdManager adMgr = (AdManager) GetAdManager();
        if (adMgr != null) {
            adMgr.applyTitle(this, title);
        }
    }

    public final void setToolbarColor(int toolbarColor, int statusBarColor) {
        final View toolbarContainer = getView(R.id.toolbar_container);
        if (toolbarContainer != null) {
            toolbarContainer.setBackground(new ColorDrawable(toolbarColor));
        }
        // The status-bar color is set even when the layout has no toolbar container.
        RotationUtils.setStatusBarColor(this, statusBarColor);
    }
}
