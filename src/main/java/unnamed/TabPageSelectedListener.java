/*
 * Forwards a page-selected index to the window only when it lies inside the adapter's pages array;
 * negative or too-large indexes are ignored.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.lorsaza.gphone.uninstaller.wnd.NotyCountLogOfAppWnd;

public final class TabPageSelectedListener extends ViewPager.SimpleOnPageChangeListener
{
	public final NotyCountLogOfAppWnd window;

	public TabPageSelectedListener(NotyCountLogOfAppWnd window)
	{
		this.window = window;
	}

	@Override
	public final void 鐼(int newTab)
	{
		if (newTab >= 0 && newTab < window.pagerAdapter.pages.length)
		{
			window.selectPage(newTab);
		}
	}
}
