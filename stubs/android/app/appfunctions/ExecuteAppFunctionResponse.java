/*
 * Stand-in for the platform class android.app.appfunctions.ExecuteAppFunctionResponse (API 36;
 * the build's android-all is API 35). Only what the app uses: the result document, the extras and
 * the URI grants that go with the result.
 */
package android.app.appfunctions;

import android.app.appsearch.GenericDocument;
import android.os.Bundle;

import java.util.List;

public final class ExecuteAppFunctionResponse {
    private final GenericDocument resultDocument;
    private final Bundle extras;
    private final List<AppFunctionUriGrant> uriGrants;

    public ExecuteAppFunctionResponse(GenericDocument resultDocument, Bundle extras, List<AppFunctionUriGrant> uriGrants) {
        this.resultDocument = resultDocument;
        this.extras = extras;
        this.uriGrants = uriGrants;
    }

    public GenericDocument getResultDocument() {
        return resultDocument;
    }

    public Bundle getExtras() {
        return extras;
    }

    public List<AppFunctionUriGrant> getUriGrants() {
        return uriGrants;
    }
}
