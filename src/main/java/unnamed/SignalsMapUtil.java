/*
 * Converts the millisecond timeout to a Duration value and stores an o8 of signal type, version
 * data and duration under the adapter name; reusing a name replaces the value but keeps its
 * LinkedHashMap position.
 */
package unnamed;

import dramerex.o8;
import dramerex.y8;

import com.google.android.libraries.ads.mobile.sdk.internal.signals.AdapterVersionData;

import java.util.LinkedHashMap;

public final class SignalsMapUtil
{
	public static void putAdapterVersion(LinkedHashMap signalsMap, String adapterName, AdapterVersionData adapterVersionData, y8 signalType, long timeoutMillis)
	{
		long duration = Duration.toDuration(timeoutMillis, DurationUnit.MILLISECONDS);
		signalsMap.put(adapterName, new o8(signalType, adapterVersionData, duration));
	}
}
