/*
 * Function reference to ComponentToggler.isReceiverEnabled, taking a PackageManager and a
 * ComponentName and returning whether that receiver is enabled. An explicit enabled setting
 * returns true, and any other explicit setting returns false. In the default state the receiver's
 * manifest value is looked up and stored in the shared ComponentToggler.cache, so later
 * default-state calls for the same component return the cached answer.
 */
package unnamed;

import android.content.ComponentName;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageManager;

import androidx.work.Logger;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.CallableReference;
import kotlin.jvm.internal.FunctionReference;

public final class ReceiverEnabledCheck extends FunctionReference implements Function2 {
    public static final ReceiverEnabledCheck INSTANCE = new ReceiverEnabledCheck(2, ComponentToggler.class, "isReceiverEnabled",
            "isReceiverEnabled(Landroid/content/pm/PackageManager;Landroid/content/ComponentName;)Z", 1);

    public ReceiverEnabledCheck(int arity, Class owner, String name, String signature, int flags) {
        super(arity, CallableReference.NO_RECEIVER, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PackageManager manager = (PackageManager) obj;
        ComponentName cn = (ComponentName) obj2;
        int state = manager.getComponentEnabledSetting(cn);
        boolean enabled = false;
        // 0 is COMPONENT_ENABLED_STATE_DEFAULT and 1 is COMPONENT_ENABLED_STATE_ENABLED; the
        // disabled states leave enabled false.
        if (state != 0) {
            if (state == 1) {
                enabled = true;
            }
        } else {
            // Default state: the manifest decides, so look it up once and cache it
            synchronized (ComponentToggler.cache) {
                Boolean cachedResult = ComponentToggler.cache.get(cn);
                if (cachedResult != null) {
                    return cachedResult;
                }
            }
            try {
                // MATCH_DISABLED_COMPONENTS returns the info even when the receiver is disabled,
                // so ai.enabled reflects the manifest value.
                ComponentInfo ai = manager.getReceiverInfo(cn, PackageManager.MATCH_DISABLED_COMPONENTS);
                if (ai != null) {
                    enabled = ai.enabled;
                }
            } catch (PackageManager.NameNotFoundException e) {
                Logger logger = Logger.get();
                cn.getClassName();
                logger.getClass();
            }
            // The lock is not held during the lookup, so two threads may both query; the later put
            // stores the same computed value again.
            synchronized (ComponentToggler.cache) {
                ComponentToggler.cache.put(cn, Boolean.valueOf(enabled));
            }
        }
        return enabled;
    }
}
