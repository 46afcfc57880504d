/*
 * Runs the action of a text classification (a link, phone number, address... in selected text):
 * its intent is sent through an immutable, update-current PendingIntent keyed by the text's hash.
 * From API 34 the send allows a background activity start, as Compose's text toolbar does.
 * (The same as AndroidApiCompat.sendClassificationIntent, which stays out of the build;
 * DispatchingLambda kind 7 calls it.)
 */
package unnamed;

import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.view.textclassifier.TextClassification;

public final class TextClassificationLauncher {
    private TextClassificationLauncher() {
    }

    public static void sendClassificationIntent(Context context, TextClassification result) {
        try {
            String text = result.getText();
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    context, text != null ? text.hashCode() : 0, result.getIntent(),
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                ActivityOptions options = ActivityOptions.makeBasic();
                options.setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
                pendingIntent.send(options.toBundle());
                return;
            }
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            throw new IllegalStateException(e);
        }
    }
}
