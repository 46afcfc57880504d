/*
 * Builds a two-page pager for one app. Both tab titles come from CountFormatter, with the window
 * as the source. createFragment picks a fragment by page index, and each fragment is built from
 * the stored key and label.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.wnd.NotyCountLogOfAppWnd;

public final class AppLogPagerAdapter extends UpperCaseTabAdapter {
    public final String key;
    public final String label;

    public AppLogPagerAdapter(NotyCountLogOfAppWnd notyCountLogOfAppWnd, androidx.fragment.app.eta manager,
            String key, String label) {
        super(notyCountLogOfAppWnd, manager, new String[]{
                CountFormatter.getFirstTabTitle(notyCountLogOfAppWnd),
                CountFormatter.getSecondTabTitle(notyCountLogOfAppWnd)
        });
        this.key = key;
        this.label = label;
    }

    @Override
    public final androidx.fragment.app.dhl createFragment(int page) {
        String packageName = this.key;
        // Page 0 is the usage chart for the key, built with the constant 11 and the label. Page 1
        // is the timeline for the same key. Any other index yields null.
        switch (page) {

            case 0:
                return UsageChartFragment.newAppInstance(packageName, 11, this.label);
            case 1:
                return TimelineFragment.newInstanceForPackage(packageName, 1, false, true);
            default:
                return null;
        }
    }

}
