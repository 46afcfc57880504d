/*
 * Single-method factory that builds a Session from a context, an attribution string and a
 * SessionConfig.
 */
package unnamed;

import android.content.Context;

public interface SessionFactory {
    Session create(Context context, String attributionSource, SessionConfig options);
}
