/*
 * Ad handler contract: an optional signal hook that does nothing by default, response creation
 * from a config, and response handling with a callback.
 */
package unnamed;

public interface AdEventHandler {
	default void onSignal(SignalData signal) {
	}

	ResponseResult createResponse(RequestConfig config);

	void handleResponse(dramerex.i2 payload, RequestConfig config, dramerex.do3 callback);
}
