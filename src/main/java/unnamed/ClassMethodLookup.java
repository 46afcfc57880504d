/*
 * Passes the class to OkHttp's AndroidSocketAdapter, whose constructor may throw NoSuchMethodException.
 */
package unnamed;

import okhttp3.internal.platform.android.AndroidSocketAdapter;

public final class ClassMethodLookup extends AndroidSocketAdapter {
    public ClassMethodLookup(Class clazz) throws NoSuchMethodException {
        super(clazz);
    }
}
