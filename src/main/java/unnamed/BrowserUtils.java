/*
 * Opens a web page in the user's browser. The custom-tabs library is not part of the app, so the
 * page opens through ACTION_VIEW; the start animations are applied as activity options, the exit
 * pair is kept for the symmetry of the call. Without any browser nothing happens.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class BrowserUtils {
    private BrowserUtils() {
    }

    public static void openUrl(Context context, Uri uri, int startEnterAnim, int startExitAnim,
                               int exitEnterAnim, int exitExitAnim) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            if (context instanceof Activity && startEnterAnim != 0) {
                context.startActivity(intent,
                        ActivityOptions.makeCustomAnimation(context, startEnterAnim, startExitAnim).toBundle());
            } else {
                context.startActivity(intent);
            }
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
