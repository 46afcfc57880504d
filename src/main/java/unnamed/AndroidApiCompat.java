/*
 * Static helpers that forward to Android framework methods, many of them from newer API levels,
 * such as ViewStructure autofill setters, Location accuracy getters and Notification.Builder
 * options. Most pass their arguments through unchanged. A few hold real logic. Bitmap configs are
 * mapped to and from small integer codes, and omid-native URLs are filtered and handed to
 * UriHandler. The instant-app check is cached in two static fields guarded by the class lock. A
 * text classification's intent is sent as a PendingIntent, and a WebView's client is wrapped when
 * listeners are registered.
 */
package unnamed;

import dramerex.ListenerRegistry;
import dramerex.ListenerTypes;
import dramerex.WrappingWebViewClient;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.ViewStructure;
import android.view.autofill.AutofillId;
import android.view.autofill.AutofillValue;
import android.view.textclassifier.TextClassification;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public abstract class AndroidApiCompat {
   /**
    * Application context that the cached instant-app answer belongs to; it is compared by
    * identity, so a different application context forces a fresh check.
    */
   public static Context appContext;
   /**
    * Result of the last instant-app check; null until a check completes, and cleared before each
    * recomputation.
    */
   public static Boolean cachedInstantApp;

   public static Intent registerReceiver(
      Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, String str, Handler handler, int i
   ) {
      // Uses the Context overload that also takes a receiver permission string, a delivery handler
      // and an int flags value, and returns whatever the framework returns.
      return context.registerReceiver(broadcastReceiver, intentFilter, str, handler, i);
   }

   public static void setAutofillId(ViewStructure viewStructure, AutofillId autofillId, int i) {
      viewStructure.setAutofillId(autofillId, i);
   }

   public static void setAutofillValue(ViewStructure viewStructure, AutofillValue autofillValue) {
      viewStructure.setAutofillValue(autofillValue);
   }

   public static boolean hasBearingAccuracy(Location location) {
      return location.hasBearingAccuracy();
   }

   /**
    * Codes are reversed by decodeBitmapConfig. ARGB_8888 and any unlisted config fall to 0, and
    * ARGB_4444 also gives 0, so it decodes back as ARGB_8888.
    */
   public static final int encodeBitmapConfig(Bitmap.Config config) {
      int i;
      if (config == Bitmap.Config.ALPHA_8) {
         i = 1;
      } else if (config == Bitmap.Config.RGB_565) {
         i = 2;
      } else if (config == Bitmap.Config.ARGB_4444) {
         i = 0;
      } else if (Build.VERSION.SDK_INT >= 26 && config == ApiCompat.getRgbaF16Config()) {
         i = 3;
      } else if (Build.VERSION.SDK_INT >= 26 && config == ApiCompat.getHardwareConfig()) {
         i = 4;
      } else {
         i = 0;
      }

      return i;
   }

   public static void setAutofillType(ViewStructure viewStructure, int i) {
      viewStructure.setAutofillType(i);
   }

   /**
    * Code 1 gives ALPHA_8 and 2 gives RGB_565; 3 and 4 give the F16 and hardware configs on API 26
    * and up; 0 and any other value, including 3 or 4 on older platforms, give ARGB_8888.
    */
   public static final Bitmap.Config decodeBitmapConfig(int i) {
      Bitmap.Config config;
      if (i == 0) {
         config = Bitmap.Config.ARGB_8888;
      } else if (i == 1) {
         config = Bitmap.Config.ALPHA_8;
      } else if (i == 2) {
         config = Bitmap.Config.RGB_565;
      } else if (Build.VERSION.SDK_INT >= 26 && i == 3) {
         config = ApiCompat.getRgbaF16Config();
      } else if (Build.VERSION.SDK_INT >= 26 && i == 4) {
         config = ApiCompat.getHardwareConfig();
      } else {
         config = Bitmap.Config.ARGB_8888;
      }

      return config;
   }

   public static final Bitmap unwrapBitmap(BitmapHolder bitmapHolder) {
      // A null holder fails the instanceof test and takes the error path; the return of null after
      // throwUnsupported is reached only if that call returns normally.
      if (bitmapHolder instanceof BitmapHolder) {
         return bitmapHolder.bitmap;
      } else {
         ErrorLogger.throwUnsupported("Unable to obtain android.graphics.Bitmap");
         return null;
      }
   }

   public static boolean handleOmidNativeUrl(String urlString) {
      if (urlString == null) {
         return false;
      } else if (!urlString.startsWith("omid-native")) {
         return false;
      } else {
         // Any exception from parsing or from UriHandler.handleUri is caught and reported as
         // false, so callers only learn whether the URL was handled.
         try {
            Uri uri = Uri.parse(urlString);
            if (!"omid-native".equals(uri.getScheme())) {
               return false;
            } else {
               UriHandler.handleUri(uri);
               return true;
            }
         } catch (Exception e) {
            return false;
         }
      }
   }

   public static void setNotificationTimeout(Notification.Builder builder, long j) {
      builder.setTimeoutAfter(j);
   }

   public static void setNotificationColorized(Notification.Builder builder, boolean z) {
      builder.setColorized(z);
   }

   public static void setDataSensitive(ViewStructure viewStructure, boolean z) {
      viewStructure.setDataIsSensitive(z);
   }

   public static AutofillValue toggleAutofillValue(boolean z) {
      return AutofillValue.forToggle(z);
   }

   // The result is cached for as long as the application context stays the same.
   public static synchronized boolean isInstantApp(Context context) {
      // The cache is keyed on the application context rather than the passed context, so all
      // contexts of one application share a single answer.
      Context applicationContext = context.getApplicationContext();
      if (appContext != null) {
         Boolean cached = cachedInstantApp;
         // A hit needs both fields set by an earlier check and the very same application context
         // object; anything else falls through to a new lookup.
         if (cached != null && appContext == applicationContext) {
            if (!cached) {
               return false;
            }

            return true;
         }
      }

      // Cleared first so that, if the lookup below throws, the next call finds no cached value and
      // checks again.
      cachedInstantApp = null;
      Boolean cached;
      // When Spline.isAtLeastO() holds, the package manager answers directly; otherwise the
      // presence of a runtime class is probed.
      if (Spline.isAtLeastO()) {
         cached = applicationContext.getPackageManager().isInstantApp();
         cachedInstantApp = cached;
      } else {
         // Older platforms: the instant apps runtime class is only present inside an instant app.
         try {
            context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
            cached = Boolean.TRUE;
            cachedInstantApp = cached;
         } catch (ClassNotFoundException e) {
            cached = Boolean.FALSE;
            cachedInstantApp = cached;
         }
      }

      // Recorded only after a result exists, so both static fields are updated together under the
      // class lock.
      appContext = applicationContext;
      if (!cached) {
         return false;
      }

      return true;
   }

   public static Notification.Builder newNotificationBuilder(Context context, String channelId) {
      return new Notification.Builder(context, channelId);
   }

   public static float getBearingAccuracyDegrees(Location location) {
      return location.getBearingAccuracyDegrees();
   }

   public static void sendClassificationIntent(Context context, TextClassification result) {
      try {
         String text = result.getText();
         // The request code is the text's hash, or 0 for null text, so classifications of
         // different text usually get separate PendingIntents while the same text reuses one.
         PendingIntent pendingIntent = PendingIntent.getActivity(
            context, text != null ? text.hashCode() : 0, result.getIntent(), 67108864 | 134217728
         );
         // On API 34 and up the intent goes through PendingIntentSender instead of a direct
         // send().
         if (Build.VERSION.SDK_INT >= 34) {
            PendingIntentSender.sendPendingIntent(pendingIntent);
            return;
         }
         pendingIntent.send();
      } catch (Throwable t) {
         // Any failure, checked or not, leaves through rethrow with its original type, so this
         // method declares no exceptions.
         throw rethrow(t);
      }
   }

   public static WebViewClient getWebViewClient(WebView webView) {
      return webView.getWebViewClient();
   }

   public static void invalidateViewParent(InvalidatableView view) {
      ViewParent parent = view.getParent();
      // A detached view has no parent, and the call is then a no-op.
      if (parent != null) {
         // The view is passed as both the direct child and the invalidated descendant.
         parent.onDescendantInvalidated(view, view);
      }
   }

   public static AutofillValue autofillTextValue(String text) {
      // The text passes through StringUtils2.normalizeText before the autofill value is built.
      return AutofillValue.forText(StringUtils2.normalizeText(text));
   }

   public static PackageInfo getWebViewPackage() {
      return WebView.getCurrentWebViewPackage();
   }

   public static void setShortcutId(Notification.Builder builder, String notificationExtra) {
      builder.setShortcutId(notificationExtra);
   }

   public static void setAutofillHints(ViewStructure viewStructure, String[] types) {
      viewStructure.setAutofillHints(types);
   }

   public static float getVerticalAccuracyMeters(Location location) {
      return location.getVerticalAccuracyMeters();
   }

   public static void setPasswordInputType(ViewStructure viewStructure) {
      viewStructure.setInputType(129);
   }

   public static void setGroupAlertAll(Notification.Builder builder) {
      builder.setGroupAlertBehavior(0);
   }

   public static boolean hasSpeedAccuracy(Location location) {
      return location.hasSpeedAccuracy();
   }

   public static float getScaledHorizontalScrollFactor(ViewConfiguration viewConfig) {
      return viewConfig.getScaledHorizontalScrollFactor();
   }

   public static void clearSettingsText(Notification.Builder builder) {
      builder.setSettingsText(null);
   }

   public static void wrapWebViewClient(WebView view) {
      // getWebViewClient exists only from API 26, so older platforms leave the client untouched.
      if (Build.VERSION.SDK_INT >= 26) {
         int interfaceCount = ListenerRegistry.get(ListenerTypes.WebViewClientType.INSTANCE).getListeners().size();
         // Wrapping happens only when at least one listener is registered for WebViewClientType;
         // each such call wraps the current client again, adding another layer.
         if (interfaceCount > 0) {
            WebViewClient webViewClient = view.getWebViewClient();
            view.setWebViewClient(new WrappingWebViewClient(webViewClient));
         }
      }
   }

   public static Icon createAdaptiveIcon(Bitmap bitmap) {
      return Icon.createWithAdaptiveBitmap(bitmap);
   }

   public static boolean hasVerticalAccuracy(Location location) {
      return location.hasVerticalAccuracy();
   }

   public static float getScaledVerticalScrollFactor(ViewConfiguration viewConfig) {
      return viewConfig.getScaledVerticalScrollFactor();
   }

   public static WebChromeClient getWebChromeClient(WebView webView) {
      return webView.getWebChromeClient();
   }

   public static float getSpeedAccuracyMetersPerSecond(Location location) {
      return location.getSpeedAccuracyMetersPerSecond();
   }

   public static void setBadgeIconTypeNone(Notification.Builder builder) {
      builder.setBadgeIconType(0);
   }

   // Rethrows any throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased, so the original throwable is thrown as is. At the
      // call site T is inferred as RuntimeException, so no throws clause is needed. The
      // RuntimeException return type lets callers write throw rethrow(t) so the compiler sees the
      // path end.
      throw (T) thrown;
   }
}
