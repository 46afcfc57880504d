/*
 * A transparent host with a lifecycle (a LifecycleOwner); the app's theme choice treats it as a
 * TransparentHost.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

public interface HostLifecycle extends LifecycleOwner {
}
