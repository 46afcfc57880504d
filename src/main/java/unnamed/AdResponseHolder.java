/*
 * Contract for an object holding one loaded ad: a suspending loadAd, accessors for session, data
 * and response info, and destroy.
 */
package unnamed;

import dramerex.c53;
import dramerex.h1;

import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo;

public interface AdResponseHolder {
    abstract void destroy();

    abstract h1 getAdSession();

    abstract c53 getAdData();

    abstract ResponseInfo getResponseInfo();

    abstract Object loadAd(Continuation arg0);

    abstract void setResponseInfo(ResponseInfo arg0);
}
