/*
 * Shows log pages in a ViewPager fed by a LogPagerAdapter, and takes page titles from the log
 * storage summary. Insets are applied only when the transparent navigation bar is enabled, and an
 * ad is requested on the first fragment resume.
 */
package com.lorsaza.gphone.uninstaller.wnd;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function0;

import com.lorsaza.gphone.uninstaller.R;
import com.viewpagerindicator.CirclePageIndicator;

import unnamed.ExtraSpace;
import unnamed.HostActivity;
import unnamed.InsetsHolder;
import unnamed.LogPagerAdapter;
import unnamed.ImportLogger;
import unnamed.MmkvLogStorage;
import unnamed.StoreHolder;
import unnamed.TitledPage;

public final class ImportLogWnd extends HostActivity {
    public static final int STABILITY = 0;

    /**
     * getTitle returns the whole import log (ImportLogger).
     */
    public static final class PageInfo extends TitledPage {
        @Override
        public final String getTitle(final Context context) {
            final StoreHolder storeHolder = new StoreHolder(context);
            String title;
            synchronized (storeHolder) {
                final Context storeContext = storeHolder.context;
                title = ((MmkvLogStorage) storeHolder.storage).getSummary(storeContext);
            }
            return title;
        }

        @Override
        public final String getSubtitle(final Context context) {
            // No page has a subtitle.
            return null;
        }
    }

    @Override
    public final String getTrackingPath() {
        return "/ImportLog";
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_import_log_wnd);
        // Padding is added for the content view and the indicator only when
        // ShowTransparentNavigationBar returns true.
        if (this.ShowTransparentNavigationBar(this.requireView(R.id.root), null)) {
            final View contentView = this.requireView(2131296338);
            final ExtraSpace extraSpace = new ExtraSpace(contentView, 3, false);
            final View indicatorView = this.requireView(R.id.pager_indicator);
            m_oAddExtraSpaces.add(new InsetsHolder(extraSpace, new ExtraSpace(indicatorView, 3, false)));
        }
        this.SetSupportActionBar(R.id.toolbar);
        final ViewPager pager = (ViewPager) this.requireView(R.id.pager);
        // The page provider supplies the one import-log page to the adapter. The indicator is then
        // hidden as GONE (8).
        final Function0<List<TitledPage>> pageProvider = () -> Collections.singletonList(new PageInfo());
        pager.setAdapter(new LogPagerAdapter(pageProvider, this, this.getSupportFragmentManager()));
        ((CirclePageIndicator) this.requireView(R.id.pager_indicator)).setVisibility(View.GONE);
    }

    @Override
    public final void onResumeFragments() {
        super.onResumeFragments();
        // The ad is requested only when the resume count is exactly 1, not on every later resume.
        if (this.GetResumeFragmentsCalledCount() == 1) {
            this.showAd("/Ad/ImportLog");
        }
    }
}
