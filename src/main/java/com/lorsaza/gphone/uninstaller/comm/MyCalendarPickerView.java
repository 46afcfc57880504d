/*
 * A calendar picker view that adds a search for the first usable day cell across its MonthView
 * children, returning null when none qualifies. Touch interception simply follows the base class.
 */
package com.lorsaza.gphone.uninstaller.comm;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.squareup.timessquare.CalendarCellView;
import com.squareup.timessquare.CalendarGridView;
import com.squareup.timessquare.CalendarRowView;
import com.squareup.timessquare.MonthView;

import com.squareup.timessquare.CalendarPickerView;
import unnamed.ViewFinder3;

/** Custom calendar view used to render the dates. */
public final class MyCalendarPickerView extends CalendarPickerView {

	public MyCalendarPickerView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final boolean onInterceptTouchEvent(final MotionEvent ev) {
		if (super.onInterceptTouchEvent(ev))
			return true;
		return false;
	}

	/**
	 * Rows of monthView.龢 are read from index 1 through the last, so row 0, the week header, is
	 * never examined. Cells are skipped when null, disabled or without text, or when
	 * ViewFinder3.isWithin returns false for tmpRect.
	 */
	/** The month's day grid (times-square keeps it in a package-private field): its CalendarGridView child. */
	public static CalendarGridView gridOf(MonthView monthView) {
		for (int i = 0; i < monthView.getChildCount(); ++i) {
			final View child = monthView.getChildAt(i);
			if (child instanceof CalendarGridView) {
				return (CalendarGridView) child;
			}
		}
		return null;
	}

	public final CalendarCellView findFirstEnabledCell() {
		final int c = getChildCount();
		if (c > 0) {
			for (int i = 0; i < c; ++i) {
				final View s = getChildAt(i);
				if (s instanceof MonthView) {
					final MonthView monthView = (MonthView) s;
					final Rect tmpRect = new Rect();
					// skip week header line
					final CalendarGridView grid = gridOf(monthView);
					if (grid == null)
						continue;
					final int last = grid.getChildCount() - 1;
					for (int r = 0; r < last; ++r) {
						final CalendarRowView rowView = (CalendarRowView) grid.getChildAt(r + 1);
						if (rowView == null)
							continue;
						final int dc = rowView.getChildCount();
						for (int d = 0; d < dc; ++d) {
							final CalendarCellView cell = (CalendarCellView) rowView.getChildAt(d);
							if (cell == null || !cell.isEnabled())
								continue;
							final CharSequence n = cell.getDayOfMonthTextView().getText();
							if (TextUtils.isEmpty(n))
								continue;
							if (false == ViewFinder3.isWithin(tmpRect, cell))
								continue;
							// A cell is returned only when tmpRect.top is at least four fifths of
							// tmpRect.bottom; e.g. bottom 500 needs top of 400 or more.
							if (tmpRect.top < ((tmpRect.bottom * 4) / 5))
								continue;
							return cell;
						}
					}
				}
			}
		}
		return null;
	}
}
