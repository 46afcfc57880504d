/*
 * Builds the fragment for one page of a tabbed window: tabType chooses the page set and the page
 * index chooses the fragment. Most fragments get their settings through a Bundle with short keys
 * that is handed to 驨. Some cases read values from the host returned by getHostWnd, cast to that
 * case's own window type. In most sets, an index outside the set returns null.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import kotlin.Pair;

import com.lorsaza.gphone.uninstaller.TimeMode.ui.UsageLog.UserTimeModeUsageLogOfDayWnd;
import com.lorsaza.gphone.uninstaller.high.ui.EditHUAWnd;
import com.lorsaza.gphone.uninstaller.high.ui.EditHUCWnd;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

public final class TabPagerAdapter2 extends BasePagerAdapter {

    /**
     * Fixed at construction; each value selects one case of createFragment, and a value without a
     * case gets a placeholder on every page.
     */
    public final int tabType;

    public TabPagerAdapter2(final Activity activity, final FragmentManager manager, final String[] tabTitles, final int type) {
        super(activity, manager, tabTitles);
        this.tabType = type;
    }

    @Override
    public final Fragment getItem(final int index) {
        switch (this.tabType) {
            default: {
                if (index == 0) {
                    // Both branches return a placeholder, so the index has no effect here.
                    return new Fragment();
                }
                return new Fragment();
            }
            case 9: {
                // The host must be a UserTimeModeUsageLogOfDayWnd here; its startTimes and
                // endTimes are passed to every page except page 0.
                final UserTimeModeUsageLogOfDayWnd activity = (UserTimeModeUsageLogOfDayWnd)this.getHostWnd();
                if (index == 0) {
                    final Pair[] args = new Pair[2];
                    final long dayKey = activity.getModeId();
                    final long timestamp = activity.getDayMillis();
                    final UserTimeModeInfoFragment fragment = new UserTimeModeInfoFragment();
                    // Page 0 gets the host's dayKey under "m" and its timestamp under "t".
                    args[0] = new Pair("m", Long.valueOf(dayKey));
                    args[1] = new Pair("t", Long.valueOf(timestamp));
                    fragment.setArguments(BundleKt.bundleOf(args));
                    return fragment;
                }
                if (index == 1) {
                    return DayUsageFrg.newInstance(2, null, true, activity.startTimes, activity.endTimes);
                }
                if (index == 3) {
                    return UsageLogFrg.newRangeInstance(activity.startTimes, activity.endTimes);
                }
                // Page 2, and every other index not matched above, falls through to the activity
                // log; its three timeline flags are read from PrefWnd when the page is created.
                return ActivityLogFragment.newInstanceForRange(activity.startTimes, activity.endTimes, PrefWnd.isAppUsageTimelineEnabled(), PrefWnd.isScrUsageTimelineEnabled(), PrefWnd.isNotyUsageTimelineEnabled());
            }
            case 8: {
                final Bundle bundle;
                final UsageDontTrackFragment fragment;
                // Page 0 passes "liao" false, page 1 passes "liao" true, and other indexes give
                // null. Cases 7, 5 and 0 follow the same pattern with other fragment types.
                if (index != 0) {
                    if (index != 1) {
                        return null;
                    }
                    bundle = StringUtils2.bundleOfBoolean("liao", true);
                    fragment = new UsageDontTrackFragment();
                } else {
                    bundle = StringUtils2.bundleOfBoolean("liao", false);
                    fragment = new UsageDontTrackFragment();
                }
                fragment.setArguments(bundle);
                return fragment;
            }
            case 7: {
                final Bundle bundle;
                final DontTrackAppsFragment fragment;
                if (index != 0) {
                    if (index != 1) {
                        return null;
                    }
                    bundle = StringUtils2.bundleOfBoolean("liao", true);
                    fragment = new DontTrackAppsFragment();
                } else {
                    bundle = StringUtils2.bundleOfBoolean("liao", false);
                    fragment = new DontTrackAppsFragment();
                }
                fragment.setArguments(bundle);
                return fragment;
            }
            case 6: {
                // Page 0 is the usage log chart, page 1 the activity log, and page 2 a UsageLogFrg
                // with "it" set to 10; any other index leaves fragment null.
                if (index != 0) {
                    Fragment fragment = null;
                    if (index != 1) {
                        if (index == 2) {
                            fragment = new UsageLogFrg();
                            final Bundle bundle = new Bundle();
                            bundle.putInt("it", 10);
                            fragment.setArguments(bundle);
                        }
                    } else {
                        fragment = ActivityLogFragment.newInstance(1, false, false, true);
                    }
                    return fragment;
                }
                return UsageLogChartFragment.newInstance(11);
            }
            case 5: {
                final Bundle bundle;
                final Fragment fragment;
                if (index != 0) {
                    if (index != 1) {
                        return null;
                    }
                    bundle = StringUtils2.bundleOfBoolean("liao", true);
                    fragment = new IgnoreListFragment();
                } else {
                    bundle = StringUtils2.bundleOfBoolean("liao", false);
                    fragment = new IgnoreListFragment();
                }
                fragment.setArguments(bundle);
                return fragment;
            }
            case 4: {
                // The page index is ignored, so every page gets the same list fragment; without a
                // host window, "cat" is Integer.MIN_VALUE.
                final EditHUCWnd wnd = (EditHUCWnd)this.getHostWnd();
                int cat;
                if (wnd == null) {
                    cat = Integer.MIN_VALUE;
                } else {
                    cat = wnd.category;
                }
                final Bundle bundle = new Bundle();
                bundle.putInt("cat", cat);
                final Fragment fragment = new EditHucListFragment();
                fragment.setArguments(bundle);
                return fragment;
            }
            case 3: {
                // Page 1 sets "lrao" true with no package; any other nonzero index returns null.
                if (index != 0) {
                    Fragment fragment = null;
                    if (index == 1) {
                        final Bundle bundle = new Bundle();
                        bundle.putBoolean("lrao", true);
                        bundle.putString("pk", null);
                        fragment = new EditHuaListFragment();
                        fragment.setArguments(bundle);
                    }
                    return fragment;
                }
                // Page 0 sets "lrao" false and passes the host's packageName, or null when there
                // is no host window.
                String packageName;
                final EditHUAWnd wnd = (EditHUAWnd)this.getHostWnd();
                if (wnd != null) {
                    packageName = wnd.pkgName;
                } else {
                    packageName = null;
                }
                final Bundle bundle = new Bundle();
                bundle.putBoolean("lrao", false);
                bundle.putString("pk", packageName);
                final Fragment fragment = new EditHuaListFragment();
                fragment.setArguments(bundle);
                return fragment;
            }
            case 2: {
                if (index == 0) {
                    return new CheckyCalendarFragment();
                }
                if (index == 1) {
                    return new ChartCheckyFragment();
                }
                // Only pages 0 to 2 exist in this set; index 2 is the activity log, and other
                // indexes give null.
                Fragment fragment = null;
                if (index == 2) {
                    fragment = ActivityLogFragment.newInstance(2, false, true, false);
                }
                return fragment;
            }
            case 1: {
                final Fragment fragment;
                // Page 2 maps to the time bar chart and page 3 to the bar chart. Every index from
                // 4 up, and any negative index, falls back to the category fragment, the same as
                // page 0.
                if (index != 0) {
                    if (index != 1) {
                        if (index == 2) {
                            fragment = new com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.UsageTimeBarChartFrg();
                        } else if (index != 3) {
                            fragment = new CategoryUsageFragment();
                        } else {
                            fragment = new com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.ChartFrg();
                        }
                    } else {
                        fragment = new com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.ListFrg();
                    }
                } else {
                    fragment = new CategoryUsageFragment();
                }
                return fragment;
            }
            case 0: {
                final Bundle bundle;
                final Fragment fragment;
                if (index != 0) {
                    if (index != 1) {
                        return null;
                    }
                    bundle = StringUtils2.bundleOfBoolean("liao", true);
                    fragment = new DataFragment();
                } else {
                    bundle = StringUtils2.bundleOfBoolean("liao", false);
                    fragment = new DataFragment();
                }
                fragment.setArguments(bundle);
                return fragment;
            }
        }
    }
}
