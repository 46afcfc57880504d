/*
 * Each createBuilder call returns a new platform HttpEngine builder for the context; warmUp does
 * nothing.
 */
package unnamed;

import android.content.Context;
import android.net.http.HttpEngine;

public abstract class HttpEngines {

    public static void warmUp() {

    }

    public static HttpEngine.Builder createBuilder(Context context) {
        return new HttpEngine.Builder(context);
    }
}
