/*
 * RemoteService implementation handing its binder, string and byte unchanged to BinderBase.
 */
package unnamed;

import android.os.IBinder;

public final class BinderSession extends BinderBase implements RemoteService {
  public BinderSession(IBinder iBinder, String s, byte b) {
    super(iBinder, s, b);
  }
}
