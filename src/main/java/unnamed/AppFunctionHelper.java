/*
 * Static factories that wrap the Android app-functions constructors for an execute response and a
 * URI grant; `init` does nothing.
 */
package unnamed;

import android.app.appfunctions.AppFunctionUriGrant;
import android.app.appfunctions.ExecuteAppFunctionResponse;
import android.app.appsearch.GenericDocument;
import android.net.Uri;
import android.os.Bundle;

import java.util.List;

public abstract class AppFunctionHelper {
	public static void init() {}
  public static ExecuteAppFunctionResponse createExecuteResponse(
      GenericDocument resultDocument, Bundle extras, List<AppFunctionUriGrant> resultGranter) {
    return new ExecuteAppFunctionResponse(resultDocument, extras, resultGranter);
  }

  public static AppFunctionUriGrant createUriGrant(Uri uri, int flags) {
    return new AppFunctionUriGrant(uri, flags);
  }
}
