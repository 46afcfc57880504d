/*
 * Declares a loader contract for scheduling, fetching ads, fetching URLs and opening streams, most
 * taking a listener, FetchCallback or Completion, plus event and error sinks. Two static helpers
 * fill in defaulted arguments from a bit mask and delegate.
 */
package unnamed;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

public interface AdLoader3 {
    Object schedule(int type, long time, dramerex.m8 handler);

    Object fetchAd(dramerex.f81 request, AdRequestExtras extras, dramerex.ja2 listener);

    Object fetchAdFull(dramerex.f81 request, AdRequestExtras extras, Map map, boolean z, boolean z2, Completion completion);

    Object cancel(dramerex.sl1 target);

    Object fetchUrl(String str, Map map, FetchCallback callback);

    Object fetchUrlWithConfig(URL url, dramerex.ss0 config, FetchCallback callback) throws MalformedURLException;

    Object fetchUrlSimple(URL url, FetchCallback callback);

    Object openStream(URL url, Map map, boolean z, Completion completion) throws MalformedURLException;

    void onEvent(dramerex.if1 event);

    void onError(dramerex.uv error);

    // Default-argument bridge: bit 4 drops the map, bit 16 sets the flag.
    static Object openStream$default(AdLoader3 adLoader3, URL url, Map map, Completion completion, int i) throws MalformedURLException {
        // For example, i = 20 sets bits 4 and 16, so the map becomes null and the boolean is true,
        // while i = 0 keeps the map and passes false.
        return adLoader3.openStream(url, (i & 4) != 0 ? null : map, (i & 16) != 0, completion);
    }

    // Default-argument bridge: bit 2 drops the extras, bits 8 and 16 control the flags.
    static Object fetchAdFull$default(AdLoader3 adLoader3, dramerex.f81 request, AdRequestExtras extras, Completion completion, int i) {
        // The map is always null here. With i = 10, the extras become null and both flags are
        // false.
        return adLoader3.fetchAdFull(request, (i & 2) != 0 ? null : extras, null, (i & 8) == 0, (i & 16) != 0, completion);
    }
}
