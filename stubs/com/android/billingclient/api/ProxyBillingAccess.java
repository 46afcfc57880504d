/*
 * Not a stand-in for outside code: a door into ProxyBillingActivityV2 for the copy of its
 * purchase-result callback (unnamed.ModeDispatcher.onActivityResult), which forwards the response
 * code to the activity's private result receiver (zzc). Read by reflection; null when it cannot be.
 */
package com.android.billingclient.api;

import android.os.ResultReceiver;
import java.lang.reflect.Field;

public final class ProxyBillingAccess {
    private ProxyBillingAccess() {
    }

    public static ResultReceiver purchaseReceiver(ProxyBillingActivityV2 activity) {
        try {
            Field field = ProxyBillingActivityV2.class.getDeclaredField("zzc");
            field.setAccessible(true);
            return (ResultReceiver) field.get(activity);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
