/*
 * Stand-in for androidx.browser's CustomTabsCallback (obfuscated `vh2` in the app; androidx.browser is not
 * served): the callbacks of a Custom Tabs session. As in the library, every callback does nothing
 * unless a subclass overrides it.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

public class CustomTabsCallback {
    public void onNavigationEvent(int navigationEvent, Bundle extras) {
    }

    public void extraCallback(String callbackName, Bundle args) {
    }

    public Bundle extraCallbackWithResult() {
        return null;
    }

    public void onMessageChannelReady(Bundle extras) {
    }

    public void onPostMessage(String message, Bundle extras) {
    }

    public void onRelationshipValidationResult(int relation, Uri requestedOrigin, boolean result, Bundle extras) {
    }

    public void onActivityResized(int height, int width, Bundle extras) {
    }

    public void onActivityLayout(int left, int top, int right, int bottom, int state, Bundle extras) {
    }

    public void onWarmupCompleted(Bundle extras) {
    }

    public void onMinimized(Bundle extras) {
    }

    public void onUnminimized(Bundle extras) {
    }

    // The argument-less forms the copied CallbackRunner calls (its constructors keep no arguments):
    // each runs the full callback with null/zero arguments.
    public void extraCallback() {
        extraCallback(null, null);
    }

    public void onMessageChannelReady() {
        onMessageChannelReady(null);
    }

    public void onRelationshipValidationResult() {
        onRelationshipValidationResult(0, null, false, null);
    }

    public void onActivityResized() {
        onActivityResized(0, 0, null);
    }
}
