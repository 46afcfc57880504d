/*
 * Fragment pager adapter with one title per page: the page count is the number of titles, the
 * page title is the title at the position, and containsFragment tells whether a fragment is one
 * of the pages currently instantiated, currentFragment is the page the pager shows now (its primary
 * item). Subclasses create the page fragments in getItem. Pages are kept (FragmentPagerAdapter) and
 * tagged, so getFragmentTag(position) finds them in the FragmentManager.
 */
package unnamed;

import android.app.Activity;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public abstract class BasePagerAdapter extends FragmentPagerAdapter {
	public final Activity hostWnd;
	public final String[] titles;
	private final SparseArray<Fragment> pages = new SparseArray<>();
	/** The page the pager shows now (null before the first one is set as primary). */
	public Fragment currentFragment;
	/** The position of currentFragment (0 before the first page is set as primary). */
	public int position;
	/** The id of the ViewPager the pages are added to (known once the first page is instantiated). */
	public int containerId;

	public BasePagerAdapter(Activity activity, FragmentManager fragmentManager, String[] titles) {
		super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
		this.hostWnd = activity;
		this.titles = titles;
	}

	public final Activity getHostWnd() {
		return hostWnd;
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		containerId = container.getId();
		Object item = super.instantiateItem(container, position);
		if (item instanceof Fragment) {
			pages.put(position, (Fragment) item);
		}
		return item;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		pages.remove(position);
		super.destroyItem(container, position, object);
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		currentFragment = (Fragment) object;
		this.position = position;
	}

	/**
	 * The tag FragmentPagerAdapter gives the page at position ("android:switcher:<pager id>:<item id>"),
	 * so a window can find a page with FragmentManager.findFragmentByTag; null before any page exists.
	 */
	public final String getFragmentTag(int position) {
		if (containerId == 0) {
			return null;
		}
		return "android:switcher:" + containerId + ":" + getItemId(position);
	}

	/** The instantiated page at position, or null. */
	public final Fragment getPage(int position) {
		return pages.get(position);
	}

	public final boolean containsFragment(Fragment fragment) {
		return fragment != null && pages.indexOfValue(fragment) >= 0;
	}

	/** Same as containsFragment (the form UsageAppExtras calls). */
	public final boolean hasFragment(Fragment fragment) {
		return containsFragment(fragment);
	}
}
