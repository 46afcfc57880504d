/*
 * Tab adapter that creates the page fragment for each position, choosing by the tabType fixed at
 * construction. Type 0 gives distinct fragments for positions 1, 2 and 3 and an
 * AppCalendarFragment for any other position; type 1 and every other type give a
 * UsageChartFragment for each position. firstArg reaches every fragment created, as a Bundle
 * argument or a factory parameter.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class TabFragmentAdapter extends UpperCaseTabAdapter
{
    public final byte tabType;
    public final String firstArg;
    public final String secondArg;

    public TabFragmentAdapter(final TabbedActivity tabbedActivity, final FragmentManager fragmentManager, final String firstArg, final String secondArg, final String[] array, final byte tabType) {
        super(tabbedActivity, fragmentManager, array);
        this.tabType = tabType;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final Fragment getItem(final int n) {
        final byte tabType = this.tabType;
        final String secondArg = this.secondArg;
        final String firstArg = this.firstArg;
        Fragment fragment = null;
        // Type 0: position 1 gives UsageChartFragment with 5, 2 a UsageChartFragment3, 3 a
        // TimelineFragment for firstArg only, and 0 or any other position an AppCalendarFragment;
        // both Bundle-built fragments get the pn and an keys.
        switch (tabType) {
            case 0: {
                if (n != 1) {
                    if (n != 2) {
                        if (n != 3) {
                            fragment = new AppCalendarFragment();
                            final Bundle bundle = new Bundle();
                            bundle.putString("pn", firstArg);
                            bundle.putString("an", secondArg);
                            fragment.setArguments(bundle);
                            return fragment;
                        }
                        fragment = TimelineFragment.newInstanceForPackage(firstArg, 0, true, false);
                        return fragment;
                    }
                    else {
                        fragment = new UsageChartFragment3();
                        final Bundle bundle = new Bundle();
                        bundle.putString("pn", firstArg);
                        bundle.putString("an", secondArg);
                        fragment.setArguments(bundle);
                    }
                }
                else {
                    fragment = UsageChartFragment.newAppInstance(firstArg, 5, secondArg);
                }
                return fragment;
            }
            case 1: {
                // Type 1 ignores the position and passes 7; every other type passes 6.
                return UsageChartFragment.newAppInstance(firstArg, 7, secondArg);
            }
            default: {
                return UsageChartFragment.newAppInstance(firstArg, 6, secondArg);
            }
        }
    }
}
