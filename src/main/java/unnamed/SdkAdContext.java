/*
 * Adds nothing of its own and passes all three constructor arguments straight to
 * dramerex.um.
 */
package unnamed;

import dramerex.cn0;

import android.content.Context;

public final class SdkAdContext extends dramerex.um {
    public SdkAdContext(Context context, AdRequestSettings requestConfiguration, cn0 contextEventSource) {
        super(context, requestConfiguration, contextEventSource);
    }
}
