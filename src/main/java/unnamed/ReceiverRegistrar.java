/*
 * Registers a receiver through the host environment. On API level 35 and above it uses the native
 * path; below that it builds a RegistrationRequest from this registrar.
 */
package unnamed;

import android.os.Build;

public final class ReceiverRegistrar {
    public volatile ReceiverCallback callback;
    public volatile AdRequest handler;
    public final AppEnvironment2 host;
    public final boolean useNativeImpl;

    public ReceiverRegistrar(AppEnvironment2 host) {
        this.host = host;
        // Fixed at construction, so the chosen path never changes for this instance.
        useNativeImpl = Build.VERSION.SDK_INT >= 35;
    }

    public final void register() {
        AppEnvironment2 enviroment = host;
        if (useNativeImpl) {
            enviroment.registerNative();
            return;
        }

        try {
            RegistrationRequest request = new RegistrationRequest(this);
            enviroment.receiver.register(request);
            return;
        } catch (Throwable ex) {
            enviroment.reportError(ex);
        }
    }
}
