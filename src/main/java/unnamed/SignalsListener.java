/*
 * Callback interface that receives a Signals object through onSignals.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.internal.signals.Signals;

public interface SignalsListener {
    void onSignals(Signals signals);
}
