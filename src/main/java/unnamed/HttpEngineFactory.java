/*
 * Creates HttpEngine builders bound to a context; prepare() does nothing.
 */
package unnamed;

import android.content.Context;
import android.net.http.HttpEngine;

public abstract class HttpEngineFactory {

    public static void prepare() {

    }

    public static HttpEngine.Builder newBuilder(Context context) {
        return new HttpEngine.Builder(context);
    }
}
