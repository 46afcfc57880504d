/*
 * Passes ViewPager page events to a gtd indicator and keeps its strip in step with scrolling, then
 * forwards each event to the indicator's optional listener 籦. Scroll callbacks normalise the
 * position, update the indicator's ア and 灒 fields, scroll it through gtd.鐼 and invalidate it. When
 * scrolling goes idle (state 0), the strip is re-aligned to the pager's current item with no
 * offset.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.astuetz.viewpager.extensions.gtd;

public final class PagerIndicatorListener implements ViewPager.OnPageChangeListener {
	public final gtd indicator;

	public PagerIndicatorListener(gtd indicator) {
		this.indicator = indicator;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
		gtd indicator = this.indicator;
		if (state == 0) {
			// Idle: align the strip with the current page.
			gtd.鐼(indicator,
					indicator.趯.getCurrentItem(), 0);
		}
		ViewPager.OnPageChangeListener listener = indicator.籦;
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}

	@Override
	public final void 欞(float positionOffset, int position, int positionOffsetPixels) {
		gtd indicator = this.indicator;
		final ViewGroup tabsContainer = indicator.贙;
		if (positionOffset == 1f) {
			position++;
			positionOffset = 0f;
		}
		// Out-of-range positions return before any state is updated, so 籦 gets no callback for
		// them.
		if (position < 0 || position >= tabsContainer.getChildCount()) {
			return;
		}

		int lastPosition = indicator.ア;
		// 孌 runs when the page changes or the scroll settles. It gets the new position when the
		// offset is 0, and -1 while still between pages.
		if (lastPosition != position || positionOffset == 0f) {
			if (positionOffset == 0f) {
				indicator.孌(lastPosition, position);
			} else {
				indicator.孌(lastPosition, -1);
			}
		}

		// The old ア value was read above, before it is overwritten here.
		indicator.ア = position;
		indicator.灒 = positionOffset;

		// The scroll amount is the current tab's width times the offset, so width 200 and offset
		// 0.25 give 50.
		gtd.鐼(indicator,
				position, (int) (tabsContainer.getChildAt(position).getWidth() * positionOffset));
		indicator.invalidate();

		ViewPager.OnPageChangeListener listener = indicator.籦;
		if (listener != null) {
			listener.欞(positionOffset, position, positionOffsetPixels);
		}
	}

	@Override
	public final void onPageSelected(int position) {
		ViewPager.OnPageChangeListener listener = indicator.籦;
		if (listener != null) {
			listener.onPageSelected(position);
		}
	}
}
