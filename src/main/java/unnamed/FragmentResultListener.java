/*
 * Callback interface taking two strings and a Bundle and returning nothing.
 */
package unnamed;

import android.os.Bundle;

public interface FragmentResultListener {
    void onFragmentResult(String str, String str2, Bundle bundle);
}
