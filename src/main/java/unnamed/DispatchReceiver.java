package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.widget.TextView;

import com.lorsaza.gphone.uninstaller.bg.BgSrvc;
import com.lorsaza.gphone.uninstaller.high.ui.HighUsageRemindWnd;
import com.lorsaza.gphone.uninstaller.io.ImportExportWorker;
import com.lorsaza.gphone.uninstaller.wnd.BuildPkgTblWnd;
import com.lorsaza.gphone.uninstaller.wnd.RestoreAppDataWnd;
import com.google.android.play.core.install.zza;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import kotlin.jvm.functions.Function1;

// Shared receiver: the type byte selects how the broadcast is forwarded to the target object.
public final class DispatchReceiver extends BroadcastReceiver {
   public final byte type;
   public final Object target;

   public DispatchReceiver(AppState appState) {
      super();
      this.type = 13;
      this.target = appState;
   }

   public DispatchReceiver(Object target, byte type) {
      super();
      this.type = type;
      this.target = target;
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      switch (this.type) {
         case 0:
            ((ActivityAccessHelper) this.target).update();
            return;
         case 1: {
            PackageListHost host = (PackageListHost) this.target;
            String action = intent.getAction();
            if (DebugLog.areEqual(action, PackageIndexTask.ACTION)) {
               String tag = PackageListHost.TAG;
               if (host.loadState == 0 && 3 == intent.getIntExtra("", 0)) {
                  if (host.getUiState().active) {
                     host.reload();
                  } else {
                     host.reloadPending = true;
                  }
               }
            } else if (DebugLog.areEqual(action, PackageTableReset.ACTION)) {
               if (host.getUiState().active) {
                  host.listReady = false;
                  host.sizesReady = false;
                  host.datesReady = false;
                  host.usageReady = false;
                  host.extrasReady = false;
                  host.refreshTab(0, false);
                  int selectedTab = host.selectedTab;
                  if (selectedTab != 0) {
                     host.refreshSelectedTab(selectedTab, false);
                  }
               }
               host.updateViews();
            }
            return;
         }
         case 2:
            if (context != null && intent != null && "android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
               ((HighUsageRemindWnd) this.target).finish();
            }

            return;
         case 3: {
            String action = intent.getAction();
            if (AppListPage.ACTION_REFRESH.equals(action)) {
               ListPage page = (AppListPage) this.target;
               page.reloadData();
               page.listView.invalidateViews();
            }

            return;
         }
         case 4: {
            BgSrvc service = (BgSrvc) this.target;
            LockCheckTask listener = service.listener;
            if (intent == null) {
               return;
            }

            long now = System.currentTimeMillis();
            BgSrvc instance = BgSrvc.instance;
            service.dispatchScreenAction(intent, now, this);
            AppGlobals.scheduler.remove(listener);
            if ("android.intent.action.SCREEN_OFF".equals(intent.getAction()) && !ComposeHelper.isDeviceLocked(context)) {
               long timeout = 5000L;
               try {
                  timeout = Settings.Secure.getLong(context.getContentResolver(), "lock_screen_lock_after_timeout");
               } catch (Throwable ex) {
               }

               if (timeout > 0L) {
                  AppGlobals.scheduler.postDelayed(listener, timeout);
               }
            }

            return;
         }
         case 5:
            ((Function1) ((DelegateMarker) this.target).getValue()).invoke(intent);
            return;
         case 6: {
            BatteryState state = (BatteryState) this.target;
            switch (state.kind) {
               case 0: {
                  String action = intent.getAction();
                  if (action == null) {
                     break;
                  }

                  FieldSchema.getInstance();
                  int logId = ChargingStateCodes.LOG_ID;
                  switch (action) {
                     case "android.intent.action.ACTION_POWER_DISCONNECTED":
                        state.setState(Boolean.FALSE);
                        break;
                     case "android.os.action.DISCHARGING":
                        state.setState(Boolean.FALSE);
                        break;
                     case "android.os.action.CHARGING":
                        state.setState(Boolean.TRUE);
                        break;
                     case "android.intent.action.ACTION_POWER_CONNECTED":
                        state.setState(Boolean.TRUE);
                        break;
                     default:
                        break;
                  }
                  break;
               }
               case 1: {
                  if (intent.getAction() == null) {
                     break;
                  }

                  FieldSchema.getInstance();
                  int logId = BatteryStateCodes.LOG_ID;
                  String action = intent.getAction();
                  if (action != null) {
                     switch (action) {
                        case "android.intent.action.BATTERY_OKAY":
                           state.setState(Boolean.TRUE);
                           break;
                        case "android.intent.action.BATTERY_LOW":
                           state.setState(Boolean.FALSE);
                           break;
                        default:
                           break;
                     }
                  }
                  break;
               }
               default: {
                  if (intent.getAction() == null) {
                     break;
                  }

                  FieldSchema.getInstance();
                  int logId = StorageStateCodes.LOG_ID;
                  String action = intent.getAction();
                  if (action != null) {
                     switch (action) {
                        case "android.intent.action.DEVICE_STORAGE_LOW":
                           state.setState(Boolean.FALSE);
                           break;
                        case "android.intent.action.DEVICE_STORAGE_OK":
                           state.setState(Boolean.TRUE);
                           break;
                        default:
                           break;
                     }
                  }
                  break;
               }
            }

            return;
         }
         case 7: {
            BuildPkgTblWnd wnd = (BuildPkgTblWnd) this.target;
            u41 initState = wnd.initState;
            u41 dbStatusState = wnd.dbStatusState;
            if (intent == null) {
               return;
            }

            String action = intent.getAction();
            if (PackageIndexTask.ACTION.equals(action)) {
               int status = intent.getIntExtra("", 0);
               if (status != 1) {
                  if (status != 2) {
                     wnd.statusText.setText(2131887413);
                     wnd.permissionState.setValue(Boolean.TRUE, true);
                  } else {
                     wnd.statusText.setText(intent.getStringExtra(""));
                  }
               }
            } else if ("com.lorsaza.gphone.uninstaller.ActionInitActivityDbStatusUpdate".equals(action)) {
               int status = intent.getIntExtra("", 0);
               if (status == 1) {
                  wnd.statusText.setText(2131887413);
                  dbStatusState.setValue(1, true);
               } else if (status == 2) {
                  wnd.statusText.setText(2131887413);
                  dbStatusState.setValue(2, true);
               } else if (status == 3) {
                  int progress = intent.getIntExtra("", 0);
                  int total = intent.getIntExtra("tt", 0);
                  wnd.statusText.setText(TextFormatUtils.capitalizeDefault(wnd.getString(2131887033, new Object[]{progress, total})));
               }
            } else if ("com.lorsaza.gphone.uninstaller.ActionCheckIntegrityActivityDbStatusUpdate".equals(action)) {
               int status = intent.getIntExtra("", 0);
               if (status == 1) {
                  wnd.statusText.setText(2131887413);
                  initState.setValue(1, true);
               } else if (status == 2) {
                  wnd.statusText.setText(2131887413);
                  initState.setValue(2, true);
               } else if (status == 3) {
                  int progress = intent.getIntExtra("", 0);
                  int total = intent.getIntExtra("tt", 0);
                  wnd.statusText.setText(wnd.getString(2131886345) + "\n" + progress + " / " + total);
               }
            }

            return;
         }
         case 8: {
            Handler uiHandler = ((UsageBubbleView) this.target).uiHandler;
            if (intent == null) {
               return;
            }

            String action = intent.getAction();
            if (DebugLog.areEqual(action, "android.intent.action.SCREEN_ON")) {
               uiHandler.removeMessages(100);
               MessagePriority priority = HandlerUtils.callbacksMethod;
               Message message = Message.obtain();
               message.what = 100;
               message.setAsynchronous(true);
               uiHandler.sendMessageDelayed(message, 0L);
            } else if (DebugLog.areEqual(action, "android.intent.action.SCREEN_OFF")) {
               uiHandler.removeMessages(100);
            }

            return;
         }
         case 9: {
            FloatingBubble bubble = (FloatingBubble) this.target;
            if (intent == null) {
               return;
            }

            String action = intent.getAction();
            if ("android.intent.action.SCREEN_ON".equals(action)) {
               if (bubble.dismissed) {
                  bubble.dismissed = false;
                  BubblePrefs prefs = bubble.prefs;
                  PrefsEditor editor = new PrefsEditor(prefs);
                  editor.putBoolean("", false);
                  editor.apply();
                  bubble.onShow();
                  return;
               }

               WorkHandler workHandler = bubble.handler;
               if (workHandler != null) {
                  workHandler.scheduleCheck(0);
               }
            } else if ("android.intent.action.SCREEN_OFF".equals(action)) {
               Handler handler = bubble.handler;
               if (handler != null) {
                  handler.removeMessages(100);
               }
            }

            return;
         }
         case 10: {
            RestoreAppDataWnd wnd = (RestoreAppDataWnd) this.target;
            if (intent == null) {
               return;
            }

            String action = intent.getAction();
            if (ViewStateHelper.KEY.equals(action)) {
               int status = intent.getIntExtra("", 0);
               if (status != 1) {
                  if (status == 2) {
                     int total = intent.getIntExtra("", 0);
                     int done = intent.getIntExtra("mac", 0);
                     int partCount = intent.getIntExtra("", 0);
                     int partIndex = intent.getIntExtra("", 0);
                     TextView dataView = wnd.dataView;
                     Locale locale = Locale.US;
                     dataView.setText(done + "/" + total);
                     wnd.statusView.setVisibility(partCount <= 1 ? 4 : 0);
                     if (partCount == Integer.MAX_VALUE) {
                        wnd.statusView.setText("" + partIndex);
                     } else if (partCount > 1) {
                        wnd.statusView.setText(partIndex + "/" + partCount);
                     }

                     wnd.pendingIntent = intent;
                     return;
                  }

                  if (status != 3) {
                     return;
                  }

                  boolean succeeded = intent.getBooleanExtra("", false);
                  wnd.actionButton.setVisibility(0);
                  wnd.fileNameView.setText(context.getString(succeeded ? 2131886955 : 2131886954));
                  wnd.dataView.setVisibility(8);
                  wnd.statusView.setVisibility(8);
                  wnd.progressBar.setVisibility(8);
                  wnd.sentIntent = null;
                  wnd.pendingIntent = intent;
               } else {
                  wnd.fileNameView.setText(context.getString(2131886956, new Object[]{intent.getStringExtra("")}));
                  wnd.actionButton.setVisibility(8);
                  wnd.sentIntent = intent;
                  wnd.pendingIntent = null;
               }

               FieldSchema schema = ImportExportWorker.fieldSchema;
               wnd.SetBackPressToCloseWndDisabled(ExportHelper.isWorkingFileRecent(wnd));
            }

            return;
         }
         case 11: {
            if (context == null || intent == null) {
               return;
            }

            String action = intent.getAction();
            if (action == null || action.length() == 0 || !"android.intent.action.TIMEZONE_CHANGED".equals(action)) {
               return;
            }

            BaseApplication app = (BaseApplication) this.target;
            intent.getStringExtra("time-zone");
            BaseApplication appBase = (AppBase) app;
            DateFormatHelper.dateCalendar = null;
            DateFormatHelper.todayCalendar = null;
            ListenerListBuilder[] listeners = appBase.getListeners();
            if (listeners != null) {
               int length = listeners.length;

               for (int index = 0; index < length; ++index) {
                  listeners[index].getClass();
               }
            }

            DateUtil.clearCaches();
            return;
         }
         case 12: {
            ListenerRegistry registry = (AppUpdateListenerRegistry) this.target;
            boolean ownPackage = context.getPackageName().equals(intent.getStringExtra("package.name"));
            iid observer = registry.observer;
            if (!ownPackage) {
               observer.log("ListenerRegistryBroadcastReceiver received broadcast for third party app: %s", intent.getStringExtra("package.name"));
               return;
            }

            observer.log("List of extras in received intent:");
            Iterator<String> iterator = intent.getExtras().keySet().iterator();

            while (iterator.hasNext()) {
               String key = iterator.next();
               iid keyObserver = registry.observer;
               keyObserver.log("Key: %s; value: %s", new Object[]{key, intent.getExtras().get(key)});
            }

            iid extrasObserver = registry.observer;
            extrasObserver.log("List of extras in received intent needed by fromUpdateIntent:");
            extrasObserver.log("Key: %s; value: %s", new Object[]{"install.status", intent.getIntExtra("install.status", 0)});
            extrasObserver.log("Key: %s; value: %s", new Object[]{"error.code", intent.getIntExtra("error.code", 0)});
            zza installState = new zza(intent.getIntExtra("install.status", 0), intent.getLongExtra("bytes.downloaded", 0L), intent.getLongExtra("total.bytes.to.download", 0L), intent.getIntExtra("error.code", 0), intent.getStringExtra("package.name"));
            registry.observer.log("ListenerRegistryBroadcastReceiver.onReceive: %s", new Object[]{installState});
            synchronized (registry) {
               for (UpdateListenerEntry entry : new HashSet<>(registry.listeners)) {
                  entry.owner.callback.onStateUpdate(installState);
               }
            }

            return;
         }
         default: {
            AppState appState = (AppState) this.target;
            if (intent == null) {
               AppLog logger = appState.logger;
               AppState.checkInitialized(logger);
               logger.warnLog.log("App receiver called with null intent");
            } else {
               String action = intent.getAction();
               if (action == null) {
                  AppLog logger = appState.logger;
                  AppState.checkInitialized(logger);
                  logger.warnLog.log("App receiver called with null action");
               } else {
                  AppLog logger;
                  if (!action.equals("com.google.android.gms.measurement.BATCHES_AVAILABLE")) {
                     logger = appState.logger;
                     AppState.checkInitialized(logger);
                     logger.warnLog.log("App receiver called with unknown action");
                  } else {
                     logger = appState.logger;
                     AppState.checkInitialized(logger);
                     logger.statusLog.log("[sgtm] App Receiver notified batches are available");
                     CrashHost scheduler = appState.scheduler;
                     AppState.checkInitialized(scheduler);
                     scheduler.post(new AsyncTaskRunnable(this, (byte) 5));
                  }
               }
            }
            return;
         }
      }
   }
}
