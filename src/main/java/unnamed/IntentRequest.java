/*
 * Click listener that keeps the Intent it was created with.
 */
package unnamed;

import android.content.Intent;

public final class IntentRequest extends SafeDialogClickListener {
    public final Intent intent;

    public IntentRequest(Intent i, RequestOptions options) {
        this.intent = i;
    }
}
