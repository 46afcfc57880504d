/*
 * Two-page adapter for a single package, with tab titles taken from ImageUtils. Page 0 is a
 * UsageLogChartFragment built with 11, the package and its label, and page 1 is an
 * ActivityLogFragment for the package.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lorsaza.gphone.uninstaller.wnd.NotyCountLogOfAppWnd;

public final class NotyLogPagerAdapter extends BasePagerAdapter
{
    public final String appPackage;
    public final String appLabel;

    public NotyLogPagerAdapter(NotyCountLogOfAppWnd activity, FragmentManager fm, String appPackage, String appLabel)
    {
        super(activity, fm, new String[] {
                ImageUtils.getCheckyLogOpt1(activity),
                ImageUtils.getCheckyLogOpt(activity)
        });
        this.appPackage = appPackage;
        this.appLabel = appLabel;
    }

    @Override
    public final Fragment getItem(final int position) {
        switch (position) {
            // Positions other than 0 and 1 give null, so only the two titled positions may be
            // requested.
            default:
                return null;
            case 1:
                return ActivityLogFragment.newInstanceForPackage(this.appPackage, 1, false, true);
            case 0:
                return UsageLogChartFragment.newInstance(11, this.appPackage, this.appLabel);
        }
    }
}
