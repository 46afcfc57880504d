/*
 * Holds the static CLIENT_KEY and builds profile and email Scope objects when the class loads.
 */
package unnamed;

import com.google.android.gms.common.api.Scope;

public abstract class AuthScopes {
    public static final xq1 CLIENT_KEY = new xq1((byte) 0);

    static {
        new Scope(1, "profile");
        new Scope(1, "email");
    }
}
