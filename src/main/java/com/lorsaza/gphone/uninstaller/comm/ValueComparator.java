/*
 * Compares two Integer ids by the long values chartData looks up for them, passing the second id's
 * value to AppHelper.compareLongs first so the argument order is reversed.
 */
package com.lorsaza.gphone.uninstaller.comm;

import unnamed.AppHelper;
import unnamed.ChartSource;
import unnamed.Lambda;
import unnamed.TwoArgCallback;

public final class ValueComparator extends Lambda implements TwoArgCallback {

	public final ChartSource.ChartData chartData;

	public ValueComparator(ChartSource.ChartData chartData) {
		super(2);
		this.chartData = chartData;
	}

	@Override
	public final Object invoke(Object o1, Object o2) {
		// Arguments that are not Integers fail here with a ClassCastException.
		final Integer id = (Integer) o1
				, id2 = (Integer) o2;
		final long compose = chartData.getValueFor(id);
		return AppHelper.compareLongs(chartData.getValueFor(id2), compose);
	}
}
