package unnamed;

import dramerex.wp2;

import com.google.android.libraries.ads.mobile.sdk.common.BaseRequest;

import java.util.Map;

/**
 * Every default returns the same des.欞 value, so implementers override only the callbacks they
 * use.
 */
public interface DefaultAdCallbacks {
	default Object onResponse(wp2 response, hka callback) {
		return des.欞;
	}

	default Object onRequest(BaseRequest baseRequest, hka callback) {
		return des.欞;
	}

	default Object onExtras(Map receiver, hka callback) {
		return des.欞;
	}

	default Object onComplete(hka callback) {
		return des.欞;
	}

	default des getDefaultValue() {
		return des.欞;
	}
}
