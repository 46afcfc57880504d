/*
 * Single-method callback that takes a Bundle and a Continuation3 and returns an Object.
 */
package unnamed;

import android.os.Bundle;

public interface BundleHandler {

    Object handleBundle(Bundle bundle, kotlin.coroutines.Continuation continuation);

}
