/*
 * Stand-in for Compose's private AndroidContentCaptureManager.ViewTranslationHelperMethods.doTranslation,
 * run by the copied runnable (TaskRunnable kind 1) that onVirtualViewTranslationResponses posts when
 * translation responses arrive off the UI thread. On the main thread the manager's (Kotlin-internal)
 * onVirtualViewTranslationResponses applies them directly, which is what the runnable did.
 */
package androidx.compose.ui.contentcapture;

import android.util.LongSparseArray;

public final class TranslationCallbacks {
    private TranslationCallbacks() {
    }

    public static void applyTranslationResponses(AndroidContentCaptureManager manager, LongSparseArray responses) {
        manager.onVirtualViewTranslationResponses$ui(manager, responses);
    }
}
