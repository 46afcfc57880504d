/*
 * Supplies do-nothing defaults for the ad request, response, extras and completion hooks. Each
 * returns Unit.INSTANCE at once without suspending, so an implementer overrides only the hooks it
 * needs.
 */
package unnamed;

import dramerex.wp2;

import com.google.android.libraries.ads.mobile.sdk.common.BaseRequest;

import java.util.Map;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface DefaultAdCallbacks {
	default Object onResponse(wp2 response, Continuation callback) {
		return Unit.INSTANCE;
	}

	default Object onRequest(BaseRequest baseRequest, Continuation callback) {
		return Unit.INSTANCE;
	}

	default Object onExtras(Map receiver, Continuation callback) {
		return Unit.INSTANCE;
	}

	default Object onComplete(Continuation callback) {
		return Unit.INSTANCE;
	}

	default Unit getDefaultValue() {
		return Unit.INSTANCE;
	}
}
