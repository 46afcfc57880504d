/*
 * Binder interface whose DESCRIPTOR is formed by replacing each '$' in the stored name with a dot.
 */
package unnamed;

import android.os.IInterface;

public interface UnusedAppRestrictionsCallback extends IInterface {
    public static final String DESCRIPTOR = "androidx$core$app$unusedapprestrictions$IUnusedAppRestrictionsBackportCallback".replace('$','.');
}
