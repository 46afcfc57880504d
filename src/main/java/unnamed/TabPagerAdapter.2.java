/*
 * Creates the fragment for each page of a tab pager, with the set of pages chosen by kind. Kind 0
 * maps each position through the static tabTypes table to one of six tab types. Kind 1 and any
 * other kind each give a single usage chart page at position 0, with different chart arguments. On
 * a page change, the host activity's function guide is also refreshed when the host is a BaseWnd2.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

public final class TabPagerAdapter extends BaseTabPagerAdapter {
    /**
     * Shared by all instances and read only for kind 0. It must be set to a non-null array before
     * getItem runs, because its length is read first.
     */
    public static int[] tabTypes;
    public static int cachedId = Integer.MIN_VALUE;

    public final int kind;

    public TabPagerAdapter(Activity context, FragmentManager fm, String[] tábs, int kind) {
        super(context, fm, tábs);
        this.kind = kind;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment ret = null;
        switch (kind) {
            case 0 -> {
                int type;
                // A position outside tabTypes falls back to type 3, the activity log page.
                if (position < 0 || position >= tabTypes.length) {
                    type = 3;
                } else {
                    type = tabTypes[position];
                }
                // A type value with no case here leaves ret null.
                switch (type) {
                    case 100 -> {
                        try {
                            // Class.newInstance needs a public no-arg constructor. If creation
                            // fails for any reason, the exception is swallowed.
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
                        getActivity();
                        ret = ActivityLogFragment.newInstance(0, PrefWnd.isAppUsageTimelineEnabled(), PrefWnd.isScrUsageTimelineEnabled(), PrefWnd.isNotyUsageTimelineEnabled());
                    }
                    case 1 -> {
                        ret = new ListTabFragment();
                        Bundle args = new Bundle();
                        args.putInt("it", 1);
                        ret.setArguments(args);
                    }
                    case 0 -> ret = new GeneralTabFragment();
                }
            }
            case 1 -> {
                // For kinds other than 0 only position 0 gets a fragment; any other position
                // returns null.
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
    public void notifyPageChanged() {
        // Every kind runs the superclass handling first, then refreshes the guide only when the
        // host is a BaseWnd2.
        switch (kind) {
            case 0 -> {
                super.notifyPageChanged();
                Activity activity = getActivity();
                if(activity instanceof BaseWnd2) {
                    ((BaseWnd2)activity).updateFuncGuide();
                }
            }
            default -> {
                super.notifyPageChanged();
                Activity activity = getActivity();
                if(activity instanceof BaseWnd2) {
                    ((BaseWnd2)activity).updateFuncGuide();
                }
            }
        }
    }
}
