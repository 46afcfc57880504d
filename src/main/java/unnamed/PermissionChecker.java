/*
 * Static helpers that call platform APIs directly: opening notification settings, reading
 * notification fields, building autofill values and ids, registering receivers, starting
 * foreground services, looking up a text classifier, moving files and merging ad bundles. The
 * methods share no state and need no call order. Some check Build.VERSION.SDK_INT themselves and
 * return null or skip work on older releases. Others call newer APIs with no check, so the caller
 * has to gate them by version.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.autofill.AutofillId;
import android.view.autofill.AutofillValue;
import android.util.SparseArray;
import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.file.AtomicMoveNotSupportedException;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import kotlin.NotImplementedError;

public abstract class PermissionChecker {
    public static final void setJustification(android.text.StaticLayout.Builder $this, int justificationMode) {
        $this.setJustificationMode(justificationMode);
    }

 /**
  * Opens the app's notification settings, or the settings of one channel when channelId names an
  * existing channel on API 26+. When obj is an Activity, an androidx Fragment or a platform
  * Fragment, it launches from that object so the result comes back to it under requestCode. Any
  * other obj starts the screen from context with no result. Returns false only when starting
  * throws.
  */
 public static boolean openNotificationSettings(Context context, Object obj, String channelId, int requestCode) {
  Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
        intent.putExtra("app_package", context.getPackageName());
        intent.putExtra("app_uid", context.getApplicationInfo().uid);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
            // The channel action replaces the app-level one only when the channel exists, so an
            // unknown or null id still opens the app-level screen.
            if (channelId != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && ((android.app.NotificationManager) context.getSystemService("notification")).getNotificationChannel(channelId) != null) {
                intent.setAction("android.settings.CHANNEL_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.CHANNEL_ID", channelId);
            }
        }
        try {
            // Activity is tested first, then the androidx Fragment, then the platform Fragment;
            // the first match launches and returns true.
            if (obj instanceof Activity) {
                Activity activity = (Activity) obj;
                activity.startActivityForResult(intent, requestCode);
                return true;
            }
            androidx.fragment.app.Fragment fragment;
            if (obj instanceof androidx.fragment.app.Fragment) {
                fragment = (androidx.fragment.app.Fragment) obj;
                fragment.startActivityForResult(intent, requestCode, null);
                return true;
            }  if (obj instanceof Fragment) {
                Fragment platformFragment = (Fragment) obj;
                platformFragment.startActivityForResult(intent, requestCode);
                return true;
            }

            // With no object to receive a result, requestCode goes unused, and the intent gets an
            // extra flag before it starts from context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            // Any failure to start, such as no activity handling the action, becomes false rather
            // than an exception.
            return false;
        }
    }

    public static void setImportance(NotificationCompatBuilder $this2, int importance) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            $this2.visibility = importance;
        }
    }

    public static AutofillId getAutofillIdOf(View view) {
        return view.getAutofillId();
    }

    /**
     * Builds a new bundle from bundle plus fields taken from params. On API 26+ bundle is
     * deep-copied, and a null bundle becomes an empty one. Older levels take a shallow copy
     * instead. Either way the caller's bundle is not written to.
     */
    public static Bundle mergeAdParams(Bundle bundle, Bundle params) {
        Bundle bundle2;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Bundle deepCopy;
            if (bundle != null) {
                deepCopy = bundle.deepCopy();
            } else {
                deepCopy = null;
            }
            bundle2 = deepCopy;
            if (bundle2 == null) {
                bundle2 = new Bundle();
            }
        } else {
            bundle2 = bundle != null ? new Bundle(bundle) : new Bundle();
        }
        if (bundle2.getBoolean("_newBundle")) {
            bundle2 = new Bundle(bundle2);
        }
        // gw and _noRefresh are always set. mad_hac is copied even when params lacks it, which
        // stores null. _ad is written only for a non-empty adJson.
        bundle2.putInt("gw", 1);
        bundle2.putString("mad_hac", params.getString("mad_hac"));
        if (!TextUtils.isEmpty(params.getString("adJson"))) {
            bundle2.putString("_ad", params.getString("adJson"));
        }
        bundle2.putBoolean("_noRefresh", true);
        return bundle2;
    }

    public static String getNotificationChannelId(Notification notification) {
        return notification.getChannelId();
    }

    /**
     * When the 4 bit is set in flags and no permission is given, registers with the flags from
     * BackgroundWorker.getReceiverFlags. Otherwise it passes broadcastPermission with flags 0, so
     * the other bits are dropped. Example: flags 4 with a null permission takes the first path,
     * and flags 4 with a permission takes the second.
     */
    public static Intent registerReceiverCompat(Context $this$registerReceiver, BroadcastReceiver receiver, IntentFilter filter, String broadcastPermission, Handler scheduler, int flags) {
        if ((flags & 4) != 0 && broadcastPermission == null) {
            return $this$registerReceiver.registerReceiver(receiver, filter, BackgroundWorker.getReceiverFlags($this$registerReceiver), scheduler);
        }
        return $this$registerReceiver.registerReceiver(receiver, filter, broadcastPermission, scheduler, 0);
    }

    /**
     * Returns null below API 26; on newer levels the text goes through
     * StringUtils2.toStringOrEmpty and is then wrapped.
     */
    public static final AutofillValueWrapper createTextAutofillValue(CharSequence text) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return new AutofillValueWrapper(AutofillValue.forText(StringUtils2.toStringOrEmpty(text)));
        }
        return null;
    }

    public static String getNotificationShortcutId(Notification notification) {
        return notification.getShortcutId();
    }

    /**
     * Tries an atomic, replacing move first. If the file system cannot move atomically, or reports
     * that the target exists, it retries a plain replacing move. When the retry also fails, the
     * retry's exception is thrown with the first failure attached as suppressed, so both causes
     * are kept.
     */
    public static void moveFile(File file, File file2) throws IOException {
        Path path = file.toPath();
        Path target = file2.toPath();
        try {
            Files.move(path, target, StandardCopyOption.ATOMIC_MOVE, StandardCopyOption.REPLACE_EXISTING);
        } catch (AtomicMoveNotSupportedException e) {
            try {
                Files.move(path, target, StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e2) {
                ExceptionHelper.addSuppressed(e2, e);
                throw e2;
            }
        } catch (FileAlreadyExistsException e3) {
            try {
                Files.move(path, target, StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e4) {
                ExceptionHelper.addSuppressed(e4, e3);
                throw e4;
            }
        }
    }

    /**
     * Calls the API 26 method directly, with no version check.
     */
    public static void startForegroundService(final Context context, Intent intent) {
        context.startForegroundService(intent);
    }

    /**
     * Falls back to TextClassifier.NO_OP when the context supplies no TextClassificationManager,
     * so a missing service does not turn into null.
     */
    public static TextClassifier getTextClassifierFor(TextView $this$textClassifier) {
        TextClassificationManager textClassificationManager = $this$textClassifier.getContext().getSystemService(TextClassificationManager.class);
        if (textClassificationManager != null) {
            return textClassificationManager.getTextClassifier();
        }
        return TextClassifier.NO_OP;
    }

    public static boolean areNotificationsEnabled(Context context) {
        return new NotificationManagerWrapper(context).notificationManager.areNotificationsEnabled();
    }

    /**
     * Returns null below API 26, like the text variant.
     */
    public static final AutofillValueWrapper createToggleAutofillValue(boolean toggle) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return new AutofillValueWrapper(AutofillValue.forToggle(toggle));
        }
        return null;
    }

    public static void startForegroundServiceCompat(Context context, Intent intent) {
        context.startForegroundService(intent);
    }

    public static void dispatchPointerCaptureChanged(Window.Callback $this3, boolean hasCapture) {
        $this3.onPointerCaptureChanged(hasCapture);
    }

    /**
     * Does nothing when the request's context has no entries. Otherwise it walks the SparseArray
     * in index order. The first text value whose key has an entry calls
     * AutofillCallbacks.onNodeFilled and ends the method, while text values with no entry are
     * skipped. A date, list or toggle value throws NotImplementedError.
     */
    public static final void fillAutofillValues(FillRequest request, SparseArray sparseArray) {
        FillContext fillContext = request.fillContext;
        if (!fillContext.entries.isEmpty()) {
            // The size is read once, before the loop.
            int size = sparseArray.size();
            for (int i = 0; i < size; i++) {
                int key = sparseArray.keyAt(i);
                AutofillValue asAutofillValue = AutofillValueHelper.asAutofillValue(sparseArray.get(key));
                if (asAutofillValue.isText()) {
                    asAutofillValue.getTextValue().toString();
                    if (fillContext.entries.get(key) != null) {
                        AutofillCallbacks.onNodeFilled();
                        return;
                    }
                } else if (asAutofillValue.isDate()) {
                    throw new NotImplementedError("An operation is not implemented: b/138604541: Add onFill() callback for date");
                } else if (asAutofillValue.isList()) {
                    throw new NotImplementedError("An operation is not implemented: b/138604541: Add onFill() callback for list");
                } else if (asAutofillValue.isToggle()) {
                    throw new NotImplementedError("An operation is not implemented: b/138604541:  Add onFill() callback for toggle");
                }
            }
        }
    }

 public static long getNotificationTimeoutAfter(Notification notification) {
  return notification.getTimeoutAfter();
    }

    /** Whether every one of the permissions is granted to the app (HighUsageBubbleSrvc's overlay check). */
    public static boolean areAllGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(context, permission)
                    != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
