/*
 * Common base of the app's manifest package-event receivers (PkgChangedRecv, UnifyPkgChangedRecv,
 * PkgChangeReceiver). Each subclass handles its broadcast in onReceive.
 */
package unnamed;

import android.content.BroadcastReceiver;

public abstract class BaseReceiver extends BroadcastReceiver {
}
