/*
 * Stands in for androidx.appfunctions' PlatformAppFunctionService (not served): the service through
 * which the system runs an app's functions (the manifest declares it, as the library's manifest
 * does). The library's executor is not served, so binding gives no binder; AuthCallStep's kind-5
 * constructor reads its context.
 */
package androidx.appfunctions.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PlatformAppFunctionService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
