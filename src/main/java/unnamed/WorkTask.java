/*
 * Runs one background job picked by the type byte, with payload cast to the class that job needs.
 * Type 0 posts an install notification for a package name (UnifyPkgChangedRecv, on a new
 * install). Type 2 loads a JSON preferences file into a JsonPrefsStore and wakes its waiters.
 * Type 3 flushes a BubblePrefsEditor's pending values to the preferences provider, and any other
 * type starts the MmkvLogStorage consumer thread. A payload of the wrong class for its type fails with ClassCastException.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.srvc.UnifyPkgChangedRecv;
import com.lorsaza.gphone.uninstaller.wnd.InstallLogOfAppWnd;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.functions.Function0;
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;

public final class WorkTask extends BaseTask {

   /**
    * Cast per job: String for 0, JsonPrefsStore for 2, BubblePrefsEditor for 3,
    * MmkvLogStorage otherwise.
    */
   public final Object payload;

   public final byte type;

   public WorkTask(Object payload, byte type) {
      this.type = type;
      this.payload = payload;
   }

   /**
    * Checks under the store.file lock whether the main or backup file exists, then picks and
    * parses a copy. Every failure ends in an empty JSONObject rather than null. The result is
    * published as the store's cache under dataLock, and only then are loadLock waiters notified,
    * so a woken thread always finds the cache set.
    */
   private void loadJsonFile() {
      JsonPrefsStore store = (JsonPrefsStore)this.payload;
      boolean readable;
      boolean exists;
      synchronized(store.file) {
         File baseFile = (File)store.file.baseFile;
         File mainFile = FileLocator.getMainFile(baseFile);
         readable = true;
         exists = false;
         try {
            if(mainFile.exists()) {
               exists = true;
            } else {
               // A missing main file falls back to the backup; if the check throws, exists keeps
               // its initial false.
               exists = FileLocator.getBackupFile(baseFile).exists();
            }
         } catch (Throwable e) {
         }
      }

      JSONObject json = null;
      if(exists) {
         File baseFile = (File)store.file.baseFile;
         File mainFile = FileLocator.getMainFile(baseFile);

         try {
            // A present but unreadable main file makes the load skip reading; an absent main file
            // leaves the decision to the backup's readability. Any exception counts as unreadable.
            if(!mainFile.canRead()) {
               if(!mainFile.exists()) {
                  readable = FileLocator.getBackupFile(baseFile).canRead();
               } else {
                  readable = false;
               }
            }
         } catch (Throwable e) {
            readable = false;
         }

         if(readable) {
            // Waits for the store's pending jobs while the file lock is not held; the lock is then
            // taken again, since the files may have changed meanwhile.
            PreferenceDslKt.waitUntilAllJobsHandled(store);
            FileLocator locator = store.file;
            synchronized(locator) {
               File lockedBase = (File)store.file.baseFile;
               File backupFile = FileLocator.getBackupFile(lockedBase);
               File currentFile = FileLocator.getMainFile(lockedBase);
               // File.lastModified returns 0 for a missing file, so 0 below means absent. With
               // backup 100 and main 200, the older backup is deleted and main is read. With
               // backup 300 and main 200, both go to readJsonText.
               long backupModified = backupFile.lastModified();
               long currentModified = currentFile.lastModified();
               String text;
               if(backupModified != 0L || currentModified != 0L) {
                  if(backupModified < currentModified) {
                     if(currentModified != 0L) {
                        if(backupModified != 0L) {
                           backupFile.delete();
                        }

                        StringBuilder builder = IoUtils.readFileText(currentFile);
                        if(builder != null) {
                           text = builder.toString();
                        } else {
                           text = null;
                        }
                     } else if(backupModified != 0L) {
                        text = FileLocator.readJsonText(backupFile, currentFile);
                     } else {
                        text = null;
                     }
                  } else if(backupModified != 0L) {
                     text = FileLocator.readJsonText(backupFile, currentFile);
                  } else {
                     StringBuilder builder;
                     if(currentModified != 0L && (builder = IoUtils.readFileText(currentFile)) != null) {
                        text = builder.toString();
                     } else {
                        text = null;
                     }
                  }
               } else {
                  text = null;
               }

               try {
                  // Null or empty text gives an empty object instead of a parse error.
                  if(TextUtils.isEmpty(text)) {
                     json = new JSONObject();
                  } else {
                     json = new JSONObject(text);
                  }
               } catch (Exception e) {
                  // A JSONException is reported wrapped in an IllegalArgumentException whose
                  // message starts with the exception class name. Other exceptions are reported
                  // unchanged, and json stays null.
                  String message = "blJsonFile.Load [" + store.getFilePath() + "]";
                  if(e instanceof JSONException) {
                     IllegalArgumentException error = new IllegalArgumentException(e.getClass().getName() + ":" + message);
                     BaseApplication app = BaseApplication.instance;
                     PlaceUtils.reportError(message, error);
                  } else {
                     BaseApplication app = BaseApplication.instance;
                     PlaceUtils.reportError(message, e);
                  }
               }
            }
         }
      }

      // Covers every path that produced nothing: no file, unreadable file or failed parse.
      if(json == null) {
         json = new JSONObject();
      }

      JsonPrefsStore target;
      synchronized(((JsonPrefsStore)this.payload).dataLock) {
         target = (JsonPrefsStore)this.payload;
         target.cache = json;
      }

      synchronized(target.loadLock) {
         ((JsonPrefsStore)this.payload).loadLock.notifyAll();
      }
   }

   @Override
   public final void run() {
      byte kind = this.type;
      boolean ready = true;
      switch(kind) {
      case 0: {
         Context context = ObjectUtils.createDefault();
         String packageName = (String)this.payload;
         String action = UnifyPkgChangedRecv.ACTION_PKG_CHANGED;
         String dateText = "";
         // Does nothing unless install notifications are enabled in PrefsWnd.
         if(AppUsageSettings.isNotyAppInstall()) {
            PackageManager packageManager = context.getPackageManager();
            String appLabel = UsageDb.getAppLabel(context, packageName);

            String versionName;
            try {
               versionName = packageManager.getPackageInfo(packageName, 0).versionName;
               if(versionName == null) {
                  versionName = "";
               }
            } catch (Exception e) {
               // A package whose info can't be read gets no notification; a null versionName
               // becomes empty instead.
               return;
            }

            if(PermissionChecker.areNotificationsEnabled(context)) {
               Intent intent = new Intent(context, ObjectUtils.createDefault().mainWndClass);
               intent.putExtra(Constants.EXTRA_KEY, 2);
               intent.putExtra(InstallLogOfAppWnd.packageExtraKey, packageName);
               intent.putExtra(InstallLogOfAppWnd.appExtraKey, appLabel);
               intent.putExtra(Constants.EXTRA_SOURCE, 2);
               // Puts the intent's own URI in its data, so intents for different packages differ
               // under Intent.filterEquals and their PendingIntents stay separate.
               intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
               PendingIntent pendingIntent = AppUtils.getActivityIntent(context, 0, intent, 0);
               Resources resources = context.getResources();

               try {
                  // If formatting throws, dateText keeps its initial value and the title still
                  // ends with " - ".
                  dateText = DateUtils.formatDateTime(context, System.currentTimeMillis(), DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME);
               } catch (Exception e) {
               }

               Object[] titleArgs = new Object[2];
               titleArgs[0] = appLabel;
               NotificationCompatBuilder builder = new NotificationCompatBuilder(context, UiCompat.ensureChannel(context, "app_install_reminder"));
               builder.color = ColorMath.getAccentColor(context);
               builder.notification.icon = R.drawable.stat_app_install;
               builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
               builder.setFlag(Notification.FLAG_ONLY_ALERT_ONCE, true);
               titleArgs[1] = ObjectUtils.createDefault().getDisplayName();
               builder.contentText = NotificationCompatBuilder.truncate(resources.getString(R.string.noty_app_installed_text, titleArgs));
               builder.contentTitle = NotificationCompatBuilder.truncate(resources.getString(R.string.noty_app_installed_title, versionName,
                     resources.getString(R.string.installed)) + " - " + dateText);
               builder.contentIntent = pendingIntent;
               builder.notification.when = 0L;
               builder.sortKey = "app_install";
               // The id argument is packageName.hashCode(), so the same package always gets the
               // same id.
               AlarmController.postNotification(context, builder, packageName.hashCode(), AppUsageSettings.getNotyRingtone(), AppUsageSettings.isNotyVibrate(), AppUsageSettings.isNotyLight(), packageName);
            }
         }

         return;
      }
      // Kind 1 (waiting for the billing connection and telling a purchase listener) had no caller
      // in the app and was dropped; billing waits for its connection in its own classes.
      case 2:
         this.loadJsonFile();
         return;
      case 3: {
         BubblePrefsEditor editor = (BubblePrefsEditor)this.payload;
         BubblePrefs prefs = editor.prefs;

         try {
            synchronized(prefs) {
               // Inserts and clears under the prefs lock so the same values are never sent twice.
               // If insertValues throws, clear is skipped and the values stay for the next flush.
               if(editor.values.size() > 0) {
                  PrefsContentProvider.insertValues(prefs.context, PrefsContentProvider.buildUri("j", prefs.name, "key", "cs"), editor.values);
                  editor.values.clear();
               }
            }

            prefs.context.getContentResolver()
                  .notifyChange(PrefsContentProvider.buildUri("j", prefs.name, "key", "cec"), null);
         } catch (Exception e) {
         }

         return;
      }
      default:
         try {
            // If the thread can't be created or started, pendingQueue is set to null under the
            // storage lock.
            Thread thread = new Thread(new PostedRunnable((MmkvLogStorage)this.payload, (byte)2));
            thread.setName("MmkvRunLogConsumer");
            thread.start();
         } catch (Throwable e) {
            synchronized(((MmkvLogStorage)this.payload).lock) {
               ((MmkvLogStorage)this.payload).pendingQueue = null;
            }
         }

         return;
      }
   }
}
