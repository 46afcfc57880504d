package unnamed;

import android.app.PendingIntent;

/**
 * Pairs a PendingIntent with a string key; the constructor takes the intent first and the key
 * second, and neither changes afterward.
 */
public final class PendingAction {
    public final String key;
    public final PendingIntent pendingIntent;
    
    public PendingAction( final PendingIntent pendingIntent, final String key) {
        this.pendingIntent = pendingIntent;
        this.key = key;
    }

    /** Completes the action once it is confirmed: sends its intent; an intent cancelled meanwhile is dropped. */
    public void complete() {
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            // the intent's owner cancelled it: nothing left to complete
        }
    }
}
