/*
 * Callbacks for an activity-bound ad controller, covering activity lifecycle and full-screen ad
 * events; implementers must supply bindActivity and onDestroy, and every other hook defaults to
 * doing nothing.
 */
package unnamed;
import kotlin.Unit;

import android.content.res.Configuration;

import androidx.activity.ComponentActivity;

import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError;

public interface ActivityAdLifecycle {
   default void onAdDismissed() {
   }

   default void onAdClicked() {
   }

   void bindActivity(ComponentActivity activity);

   default void onResume() {
   }

   default void onPause() {
   }

   void onDestroy();

   default void onAdImpression() {
   }

   default void onAdStart() {
   }

   default void onShown() {
   }

   default void onConfigurationChanged(Configuration newConfig) {
   }

   /**
    * Kotlin suspend-style signature: the default ignores the continuation and completes at once
    * with Unit.
    */
   default Object onShowError(FullScreenContentError adError, kotlin.coroutines.Continuation continuation) {
      return Unit.INSTANCE;
   }
}
