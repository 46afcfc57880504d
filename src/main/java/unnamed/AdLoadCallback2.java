/*
 * Declares five callbacks that each take one value (an ad result, an ad request, a base request or
 * a boolean) and return an Object.
 */
package unnamed;

import dramerex.lj2;

import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;
import com.google.android.libraries.ads.mobile.sdk.common.BaseRequest;

public interface AdLoadCallback2 {
    Object onAdResult(lj2 adResult);

    Object onRequest(AdRequest adRequest);

    Object onBaseRequest(BaseRequest baseRequest);

    Object onFlag(boolean flag);

    Object onToggle(boolean visible);
}
