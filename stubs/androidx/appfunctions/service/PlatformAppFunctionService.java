/*
 * Stands in for androidx.appfunctions' PlatformAppFunctionService (not served): the service through
 * which the system runs an app's functions. The app declares no such service; only its context is
 * read (AuthCallStep's kind-5 constructor).
 */
package androidx.appfunctions.service;

import android.app.Service;

public abstract class PlatformAppFunctionService extends Service {
}
