/*
 * Ad callback whose only required method is onAdEvent; onAdPaid has a default that does nothing
 * and returns Unit.
 */
package unnamed;

import dramerex.h1;
import dramerex.jq0;
import dramerex.wp2;

import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo;

public interface AdEventCallback {

  default Object onAdPaid(jq0 adValue, ResponseInfo responseInfo,
  Continuation3 continuation) {
    return Unit.INSTANCE;
  }

  Object onAdEvent(wp2 adEvent, h1 adData, ResponseInfo responseInfo,
  Continuation3 continuation);
}
