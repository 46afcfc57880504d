/*
 * Forwards content-capture events for one view to its ContentCaptureSession. Every method first
 * checks for API level 29 or higher, where the session API exists, so on older devices
 * notifications are dropped and the factory methods return null. Parent ids come from the view's
 * viewId, looked up through ViewLookup.find.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.ViewStructure;
import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;

import java.util.Objects;

public final class ContentCaptureHelper implements ContentCaptureSink {
   public final Object session;
   public final View view;

   public ContentCaptureHelper(ContentCaptureSession session, View view) {
      this.session = session;
      this.view = view;
   }

   /**
    * Requires ViewLookup.find to return non-null; otherwise requireNonNull throws a
    * NullPointerException before anything is sent.
    */
   public final void notifyAllDisappeared() {
      if (Build.VERSION.SDK_INT >= 29) {
         ContentCaptureSession captureSession = TypeFactory.asContentCaptureSession(this.session);
         AutofillId parentId = ApiCompat.toAutofillId(Objects.requireNonNull(ViewLookup.find(this.view)).viewId);
         captureSession.notifyViewsDisappeared(parentId, new long[]{Long.MIN_VALUE});
      }

   }

   public final void notifyAppeared(ViewStructure structure) {
      if (Build.VERSION.SDK_INT >= 29) {
         TypeFactory.asContentCaptureSession(this.session).notifyViewAppeared(structure);
      }

   }

   public final void notifyDisappeared(AutofillId id) {
      if (Build.VERSION.SDK_INT >= 29) {
         TypeFactory.asContentCaptureSession(this.session).notifyViewDisappeared(id);
      }

   }

   public final void notifyTextChanged(AutofillId id, String text) {
      if (Build.VERSION.SDK_INT >= 29) {
         ((ContentCaptureSession)this.session).notifyViewTextChanged(id, text);
      }

   }

   /**
    * Builds a child id under the view's own autofill id, so the same lookup rule applies; below
    * API 29 the result is null.
    */
   public final AutofillId newAutofillId(long virtualId) {
      return Build.VERSION.SDK_INT >= 29 ? TypeFactory.asContentCaptureSession(this.session).newAutofillId(ApiCompat.toAutofillId(Objects.requireNonNull(ViewLookup.find(this.view)).viewId), virtualId) : null;
   }

   /**
    * The returned holder wraps the new virtual structure, and callers must handle null below API
    * 29.
    */
   public final DelegatingHolder2 newVirtualStructure(AutofillId parentId, long virtualId) {
      return Build.VERSION.SDK_INT >= 29 ? new DelegatingHolder2(TypeFactory.asContentCaptureSession(this.session).newVirtualViewStructure(parentId, virtualId), (byte)28) : null;
   }
}
