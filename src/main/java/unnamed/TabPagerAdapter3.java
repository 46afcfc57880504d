/*
 * Supplies the pager's fragment for each position from a package name and path. With pageType 0
 * the positions map to a ToggleController, a kind-5 UsageLogChartFragment, a
 * UsageLogChartFragment2 and an ActivityLogFragment for the package. Any other pageType ignores
 * the position and always gives one chart, of kind 7 for pageType 1 and kind 6 otherwise.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class TabPagerAdapter3 extends BasePagerAdapter {
	public final int pageType;
	public final String name;
	public final String path;

	public TabPagerAdapter3(final ViewPager pager, final FragmentManager fragmentManager, final String name, final String path,
							final String[] titles, final int pageType) {
		super(pager, fragmentManager, titles);
		this.pageType = pageType;
		this.name = name;
		this.path = path;
	}

	@Override
	public final Fragment 襺(final int position) {
		Fragment tab = null;
		switch (pageType) {
		case 0:
			// Any position other than 1, 2 or 3, including 0, falls to the ToggleController
			// branch.
			switch (position) {
			case 3:
				tab = ActivityLogFragment.newInstanceForPackage(name, 0, true, false);
				break;
			case 2:
				tab = new UsageLogChartFragment2();
				// The same "pn"/"an" bundle shape is passed to 驨 here and in the default branch.
				final Bundle args = new Bundle();
				args.putString("pn", name);
				args.putString("an", path);
				tab.驨(args);
				break;
			case 1:
				tab = UsageLogChartFragment.newInstance(5, name, path);
				break;
			default:
				tab = new ToggleController();
				final Bundle args2 = new Bundle();
				args2.putString("pn", name);
				args2.putString("an", path);
				tab.驨(args2);
				break;
			}
			break;
		case 1:
			tab = UsageLogChartFragment.newInstance(7, name, path);
			break;
		default:
			tab = UsageLogChartFragment.newInstance(6, name, path);
			break;
		}
		return tab;
	}
}
