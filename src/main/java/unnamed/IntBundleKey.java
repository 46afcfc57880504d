/*
 * Pairs a request code with a Bundle so that both parts decide equality.
 */
package unnamed;

import android.os.Bundle;

public final class IntBundleKey {
    public final int requestCode;
    public final Bundle extras;

    public IntBundleKey(int requestCode, Bundle extras) {
        this.requestCode = requestCode;
        this.extras = extras;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof IntBundleKey) {
            IntBundleKey intBundleKey = (IntBundleKey) obj;
            // The codes are compared first. A null extras field then throws a
            // NullPointerException, unless the codes differ.
            return this.requestCode == intBundleKey.requestCode && this.extras.equals(intBundleKey.extras);
        } else {
            return false;
        }
    }
}
