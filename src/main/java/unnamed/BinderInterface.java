/*
 * Remote interface of a bound service that the client reaches through a BinderBase proxy.
 */
package unnamed;

import android.os.IInterface;

public interface BinderInterface extends IInterface {
}
