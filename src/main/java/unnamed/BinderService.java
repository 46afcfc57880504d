/*
 * A binder-backed remote service interface (the role of GMS's service interfaces that RemoteProxy, the
 * BaseProxy copy, implements): the binder is reached through IInterface.asBinder.
 */
package unnamed;

import android.os.IInterface;

public interface BinderService extends IInterface {
}
