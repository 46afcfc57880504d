/*
 * Contract for issuing ad requests, URL fetches and event reports, most returning an Object and
 * several taking a Continuation3. The static helpers fill in defaulted arguments before
 * delegating.
 */
package unnamed;

import dramerex.j4;
import dramerex.n81;
import dramerex.qv1;
import dramerex.sj0;
import dramerex.yw0;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import kotlin.coroutines.Continuation;

public interface AdRequester {

	public Object reportEvent(int type, long value, j4 data);

	public Object submitRequest(n81 request);

	public Object loadAd(yw0 request, RequestPayload payload, qv1 options);

	public Object loadAdWithOptions(yw0 request, RequestPayload payload, Map params, boolean flag, Continuation continuation);

	public Object sendRequest(String url, Map params, Continuation continuation);

	public Object openConnection(URL url, sj0 config, Continuation continuation) throws MalformedURLException;

	public Object fetchUrlWithOptions(URL url, RequestPayload payload, Map params, boolean flag, Continuation continuation);

	public Object downloadUrl(URL url, Continuation continuation);

	public void addListener(dramerex.gq listener);

	public void setCallback(RequestCallback callback);

	// Bits of mask mark defaulted arguments: 2 payload, 4 params, 8 flag.
	public static Object fetchWithDefaults(AdRequester requester, yw0 request, RequestPayload payload, Map params, Continuation continuation,
			int mask) {
		// With mask 6, both payload and params become null and flag stays true; only mask bit 8
		// turns flag false.
		RequestPayload payloadArg = (mask & 2) != 0 ? null : payload;
		Map paramsArg = (mask & 4) != 0 ? null : params;
		return requester.loadAdWithOptions(request, payloadArg, paramsArg, (mask & 8) == 0, continuation);
	}

	/**
	 * Only bit 4 of mask is honoured: payload is always null and flag always false, whatever the
	 * other bits are.
	 */
	public static Object fetchUrlWithDefaults(AdRequester requester, URL url, Map params, Continuation continuation, int mask) {
		return requester.fetchUrlWithOptions(url, null, (mask & 4) != 0 ? null : params, false, continuation);
	}

}
