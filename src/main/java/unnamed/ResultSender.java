/*
 * Sends a picked time of day back to the parent fragment as a fragment result keyed by this
 * class's name.
 */
package unnamed;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import kotlin.Pair;

public final class ResultSender extends TimePickerFragment
{
	@Override
	final public void onTimeSet (int iHour, int iMinute, Bundle args)
	{
		Bundle result;
		long triggerTime;

		// Milliseconds since midnight. For example, 7:30 gives 25200000 + 1800000 = 27000000.
		triggerTime = (iHour * 3600000L) + (iMinute * 60000L);
		result = BundleKt.bundleOf(
		       new Pair("ca", args),
		       new Pair("t", triggerTime));
		// The result is keyed by the class name, so the parent must listen on that same name.
		getParentFragmentManager().setFragmentResult(getClass().getName(), result);
	}

	public static final int VERSION;

	static {
		VERSION = 0;
	}
}
