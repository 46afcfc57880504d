/*
 * Binder callback interface that delivers either a location result or a timeout notice.
 */
package unnamed;

import android.os.IInterface;

import com.google.android.gms.internal.location.zzk;

public interface ILocationCallback extends IInterface {
   void onLocationResult(zzk result);

   void onTimeout();
}
