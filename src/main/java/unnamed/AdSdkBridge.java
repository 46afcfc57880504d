/*
 * Declares four Object-returning entry points taking dramerex types.
 */
package unnamed;

import dramerex.ft0;
import dramerex.wt0;
import dramerex.y40;

public interface AdSdkBridge extends SdkBase {
    Object a(ft0 request);

    Object a(y40 failure);

    Object a(wt0 request);

    Object b(wt0 request);
}
