/*
 * The tab pager adapter of the log windows. Made with a page factory (the app log window) it has
 * one page, or two when the factory reports an extra page; both pages are fresh fragments from the
 * same factory, position 1 with ARG_SECTION false and every other position with true. Made with tab
 * titles and a kind, it picks the fragment for each page from kind: kind 0 maps a position through
 * tabTypes, any other kind fills only position 0.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

public final class TabPagerAdapter extends BasePagerAdapter {
    public static int[] tabTypes;
    public static int cachedId = Integer.MIN_VALUE;

    public final BarDataSource fragmentFactory;
    public final int kind;

    public TabPagerAdapter(BarDataSource factory, BaseActivity activity, FragmentManager fragmentManager) {
        super(activity, fragmentManager, new String[2]);
        this.fragmentFactory = factory;
        this.kind = -1;
    }

    public TabPagerAdapter(Activity context, FragmentManager fm, String[] tabs, int kind) {
        super(context, fm, tabs);
        this.fragmentFactory = null;
        this.kind = kind;
    }

    @Override
    public final int getCount() {
        if (this.fragmentFactory != null) {
            return this.fragmentFactory.hasExtraPage() ? 2 : 1;
        }
        return super.getCount();
    }

    @Override
    public final Fragment getItem(int position) {
        if (this.fragmentFactory != null) {
            // Each call creates a new fragment, and the pages differ only in their boolean argument.
            Fragment fragment = this.fragmentFactory.newFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean(FragmentArgs.ARG_SECTION, position != 1);
            fragment.setArguments(bundle);
            return fragment;
        }
        Fragment ret = null;
        switch (kind) {
            case 0 -> {
                int type;
                // Positions outside tabTypes fall back to type 3. tabTypes must be set before kind
                // 0 asks for a page, or reading its length throws NullPointerException.
                if (position < 0 || position >= tabTypes.length) {
                    type = 3;
                } else {
                    type = tabTypes[position];
                }
                // Types with no case here leave ret null, so getItem can return null.
                switch (type) {
                    case 100 -> {
                        try {
                            ret = CustomTabFragment.class.newInstance();
                        } catch (Exception e) {
                            // ret stays null when the fragment cannot be created
                        }
                    }
                    case 5 -> {
                        ret = new UsageLogChartFragment2();
                        ret.setArguments(new Bundle());
                    }
                    case 2 -> ret = UsageLogChartFragment.newInstance(5);
                    case 3 -> {
                        ret = ActivityLogFragment.newInstance(0, PrefWnd.isAppUsageTimelineEnabled(), PrefWnd.isScrUsageTimelineEnabled(), PrefWnd.isNotyUsageTimelineEnabled());
                    }
                    case 1 -> {
                        ret = new UsageLogFrg();
                        Bundle args = new Bundle();
                        args.putInt("it", 1);
                        ret.setArguments(args);
                    }
                    case 0 -> ret = new GeneralTabFragment();
                }
            }
            // Kind 1 and every other kind return null for any position except 0.
            case 1 -> {
                if (position == 0) {
                    ret = UsageLogChartFragment.newInstance(7);
                }
            }
            default -> {
                if (position == 0) {
                    ret = UsageLogChartFragment.newInstance(6);
                }
            }
        }
        return ret;
    }

    @Override
    public final void notifyDataSetChanged() {
        // The base notification runs first; only then is the function guide refreshed, and only
        // when the activity is a BaseWnd2.
        super.notifyDataSetChanged();
        Activity activity = getHostWnd();
        if (activity instanceof BaseWnd2) {
            ((BaseWnd2) activity).updateFuncGuide();
        }
    }
}
