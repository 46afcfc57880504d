/*
 * A failed Google Play services call as the app's tasks report it (ComponentHolder2 fails a task
 * with it; TypedWrapper's retry check reads its status code and connection result): an
 * ApiException carrying the call's Status.
 */
package unnamed;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public class StatusException extends ApiException {
    public final Status status;

    public StatusException(Status status) {
        super(status);
        this.status = status;
    }
}
