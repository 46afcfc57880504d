/*
 * Tracks how long each foreground app is used and writes the finished sessions into the usage
 * store through AppCursor.insertUsageRecord. One shared instance from getInstance holds the open
 * session: its package, its start in elapsedRealtime and in wall time, and a stop time. saveState
 * mirrors these to the "app_usage_mgr" preferences, so after a process restart the constructor can
 * rebuild them by replaying usage events through restoreEvents. onForegroundChanged ends the
 * previous session, records its length and opens the next one. The static activeState controls
 * recording and is held at -1 while the constructor rebuilds.
 */
package unnamed;

import androidx.collection.MutableObjectIntMap;
import com.lorsaza.gphone.uninstaller.bg.ProgressReporter;
import android.database.Cursor;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.lorsaza.gphone.uninstaller.bg.BgSrvc;
import com.lorsaza.gphone.uninstaller.bg.HighUsageBubbleSrvc;
import com.lorsaza.gphone.uninstaller.comm.PackageHelper;
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;
import com.lorsaza.gphone.uninstaller.srvc.MainRecv;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import androidx.collection.ArrayMap;

public final class AppUsageTracker {
  /**
   * Declared volatile so the double-checked locking in getInstance publishes a fully constructed
   * object.
   */
  public static volatile AppUsageTracker instance;

  /**
   * setLastPackage stores null as "", so this field is never null; test it with TextUtils.isEmpty
   * or equals.
   */
  public String lastPackage;
  /**
   * The SystemClock.elapsedRealtime() value at which the open session began; 0 means no session is
   * open, and each session length is now minus this value.
   */
  public long lastOpenElapsed;
  /**
   * Wall-clock start of the open session, used as the start of its usage record; 0 when unknown.
   */
  public long lastOpenTime;
  /**
   * Wall-clock time kept so the next restore can replay events from that point; set only by a boot
   * close or by the constructor while the screen is off, otherwise 0.
   */
  public long lastStopTime;

  /**
   * Category of lastPackage from AppHelper.getResolvedCategory, filled lazily by getUsageTime;
   * Integer.MIN_VALUE means not yet resolved, and every setLastPackage sets it back to that.
   */
  public int cachedUid;

  public final TypedHolder scanTask = new TypedHolder((byte) 4);
  /** BgSrvc's name for scanTask. */
  public final TypedHolder scanningTask = scanTask;

  /**
   * 0 before first use, 1 while recording is enabled, -1 while it is disabled or while the
   * constructor replays events.
   */
  public static final AtomicInteger activeState = new AtomicInteger(0);

  public AppUsageTracker() {
    Context context = ObjectUtils.createDefault();
    // If the property is missing, the device is treated as booted; any value other than "1" means
    // boot is still running, so nothing is restored and the fields start empty without being
    // saved.
    String bootCompleted = AutoEmailPrefs.getSystemPropertyString("sys.boot_completed", null);
    boolean booted;
    if (bootCompleted == null) {
      BaseApplication app = BaseApplication.instance;
      DebugLog.log(CoroutineUtils.getAppContext(), "system property [sys.boot_completed] not found");
      booted = true;
    } else {
      booted = bootCompleted.equals("1");
    }
    if (!booted) {
      setLastPackage(null);
      lastOpenElapsed = 0;
      lastOpenTime = 0;
      lastStopTime = 0;
      DebugLog.log(context, "booting, don't restored last active app usage vars");
      return;
    }
    // Same preferences file and keys that saveState writes.
    SharedPreferences prefs = context.getSharedPreferences("app_usage_mgr", Context.MODE_PRIVATE);
    setLastPackage(prefs.getString("caapn", null));
    lastOpenElapsed = prefs.getLong("oet", 0);
    lastOpenTime = prefs.getLong("ost", 0);
    lastStopTime = prefs.getLong("lsf", 0);
    long beginTimePrev;
    boolean activeAppFound;
    // The replay starts from the saved session's start if a session was open, otherwise from the
    // stop time; with neither, beginTimePrev stays 0 and the state is cleared below.
    if (TextUtils.isEmpty(lastPackage) || lastOpenElapsed == 0) {
      activeAppFound = false;
      if (lastStopTime == 0) {
        beginTimePrev = 0;
        activeAppFound = true;
      } else {
        beginTimePrev = lastStopTime;
      }
    } else {
      beginTimePrev = lastOpenTime;
      activeAppFound = true;
    }
    final long now = System.currentTimeMillis();
    if (beginTimePrev == 0) {
      setLastPackage(null);
      lastOpenElapsed = 0;
      lastOpenTime = 0;
      lastStopTime = 0;
      return;
    }
    // Recording is paused here, so isActive reports false until the replay finishes.
    setActive(false);
    int state = 0;
    // The do/while(false) lets each break leave the replay early and still reach the reset and
    // save that follow.
    if (beginTimePrev != 0) do {
      // The window runs from one second before the saved time to 20 s past now.
      final ArrayList<CacheEntryHeader> eventList = UsageAccessHelper.buildUsageSegments(beginTimePrev - 1000, System.currentTimeMillis() + 20000);
      if (eventList == null || eventList.size() == 0) {
        break;
      }
      CacheEntryHeader event = eventList.get(0);
      // Replay continues only when the first entry is an app entry (kind 1, a NamedUnit).
      if (event.kind != 1) {
        break;
      }
      NamedUnit firstEvent = (NamedUnit) event;
      // If the saved package was open but the events begin later with another package, an entry
      // for the saved package keyed at beginTimePrev is put first, so the time before the first
      // event goes to it.
      if (activeAppFound) {
        if (!lastPackage.equals(firstEvent.name)) {
          if (beginTimePrev < firstEvent.key) {
            event = new NamedUnit(lastPackage, beginTimePrev);
            eventList.add(0, event);
          }
        }
      } else if (firstEvent.key >= UsageAccessHelper.minEventGapMs + beginTimePrev) {
        event = new CacheEntryHeader(2, firstEvent.key - 600, 600);
        eventList.add(0, event);
      }
      CacheEntryHeader foreground = kotlin.collections.CollectionsKt.last(eventList);
      if (foreground.kind == 1) {
        long prevOpenTime = lastOpenTime;
        String prevPackage = lastPackage;
        setLastPackage(((NamedUnit) foreground).name);
        // Back-dating by offset makes the session seem to have run offset ms already; for example,
        // offset 120000 at elapsedRealtime 500000 gives lastOpenElapsed 380000.
        lastOpenElapsed = SystemClock.elapsedRealtime() - foreground.offset;
        lastOpenTime = foreground.key;

        AppUsageSettings prefsHelper = PrefsWnd.prefsHelper;
        if (AppUsageSettings.isAppUsageV2Enabled()) {
          EventQueries.dispatchEvent(11,
            beginTimePrev, 0, context, null);
          // lastPackage is passed as openPackage, so if the first entry is that package its record
          // is stored with first set to 0.
          restoreEvents(context, eventList, lastPackage, null);
        }

        DebugLog.log(context, "=> update last open time from "
          + DateUtils.formatDateTime(context, prevOpenTime, DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_TIME)
          + " to "
          + DateUtils.formatDateTime(context, lastOpenTime, DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_TIME));
        DebugLog.log(context, "=> update last open pkg from " + prevPackage + " to " + lastPackage);
        state = eventList.size();
      }
    } while (false);
    if (state >= 0) {
      setLastPackage(null);
      lastOpenElapsed = 0;
      lastOpenTime = 0;
      // beginTimePrev stays as the stop time only while the screen is off, so the next restore
      // replays from the same point; with the screen on, the stop time is cleared.
      lastStopTime = InstallerHelper.isScreenOn(context) ? 0 : beginTimePrev;
      saveState(context, now, false);
      if (!DirectBootChecker.isUnlocked()) {
        // check events from one hour before on
        checkIntegrity(context, beginTimePrev - 3600000L, null);
      }
    } else {
      // elapsedRealtime starts again from zero at boot, so a start saved before a reboot can be
      // larger than it; the span is then negative and the session is dropped.
      long elapsedTime = SystemClock.elapsedRealtime() - lastOpenElapsed;
      if (elapsedTime < 0) {
        setLastPackage(null);
        lastOpenElapsed = 0;
        lastOpenTime = 0;
        lastStopTime = 0;
        saveState(context, now, false);
        DebugLog.log(context, "reset last active app usage vars");
      } else {
        DebugLog.log(context, "restored last active app [" + lastPackage + "] usage " + elapsedTime / 1000 + "s");
        if (lastOpenTime != 0) {
          DebugLog.log(context, "=> last open at "
            + DateUtils.formatDateTime(context, lastOpenTime, DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_TIME));
        }
      }
    }
    // Recording resumes only after the replay and the save are complete.
    setActive(true);
  }

  /**
   * Walks activity rows from beginTime onward, newest first, and cuts any duration that runs past
   * the time of the later row. It returns true when no row needed fixing, and also when the query
   * fails or finds no rows. When a scanner is given, it receives progress for each row.
   */
  public static boolean checkIntegrity(Context context, long beginTime, IntegrityScanner scanner) {
    Cursor cursor = null;

    try {
      // Only rows whose type low byte is 0 to 11 are read; the DESC order means each row comes
      // right after the event that follows it in time.
      cursor = ProviderClientUtils.queryProvider(context, ActivityHistoryProvider.ACT_URI, ActivityHistoryProvider.PROJECTION_DETAIL,
                "(a.time>=? AND a.time<?) AND (((a.type&255)>=0) AND ((a.type&255)<=11))",
                new String[]{Long.toString(beginTime), Long.toString(Long.MAX_VALUE)},
                "a.time DESC, a._id DESC", null);
      // An empty result is handled like a failed query: the cursor is closed and set to null.
      if (cursor != null && !cursor.moveToFirst()) {
        cursor.close();
        cursor = null;
      }
    } catch (Exception ex) {
      DebugLog.logException(context, "", ex, false);
      cursor = null;
    }
    if (cursor == null) {
      if (scanner != null) {
        scanner.sendIntegrityProgress(0, 1);
      }
      return true;
    }

    // find and fix issues
    long lastDate = 0;
    int count = cursor.getCount();

    // Updates are queued in ContentBatchHelper and applied together after the loop; clearing first
    // drops anything queued earlier.
    ContentBatchHelper.clearBatch();
    int pos = 0;
    int errorCount = 0;
    int type, nextType = 0;
    try {
      do {
        // Column 2 holds the type, and only its low byte is compared, as in the query filter.
        type = cursor.getInt(2) & 0xff;
        long date = cursor.getLong(1);
        long duration = cursor.getLong(4);
        // lastDate and nextType hold the row read just before this one, which is later in time.
        if (pos != 0) { // check duration available range
          boolean test = false;
          // Types 1 and 7 are bounded when the later row is type 1, 2, 3, 4, 6, 7 or 8; types 5
          // and 6 are bounded by the same set plus 5.
          if (type == 1
                  || type == 7) {
            if (nextType == 1
                    || nextType == 2
                    || nextType == 3
                    || nextType == 4
                    || nextType == 6
                    || nextType == 7
                    || nextType == 8) {
              test = true;
            }
          } else if (type == 5
                  || type == 6) {
            if (nextType == 1
                    || nextType == 2
                    || nextType == 3
                    || nextType == 4
                    || nextType == 5
                    || nextType == 6
                    || nextType == 7
                    || nextType == 8) {
              test = true;
            }
          }
          if (test) {
            // Example: a row at 1000000 with duration 90000 and a later row at 1060000 give
            // maxDuration 60000; 90000 exceeds 61000, so dur is rewritten to 60000.
            long maxDuration = lastDate - date;
            if (duration > (maxDuration + 1000)) { // take 1000ms as error
              DebugLog.logWarning(context, "fixed wrong duration at " + DateUtil.formatTimestamp(date)
                      + " duration " + duration + "ms exceed max " + maxDuration + "ms"
                      + " cur/next type is " + type + "/" + nextType);
              errorCount++;

              // Column 0 is the row id that the queued update targets.
              long id = cursor.getLong(0);
              ContentValues values = new ContentValues(1);
              values.put("dur", maxDuration);
              ContentBatchHelper.update(context, ActivityHistoryProvider.ACT_URI, values,
                      "(_id=?)", new String[]{Long.toString(id)});
            }
          }
        }
        lastDate = date;
        if (scanner != null) {
          scanner.sendIntegrityProgress(pos, count);
        }
        ++pos;
        nextType = type;
      } while (cursor.moveToNext());
    } catch (Throwable ex) {
      // stop scanning when reading or updating fails
    }
    // Updates queued before a read or update failure are still applied.
    cursor.close();
    ContentBatchHelper.applyBatch(context);
    String message = StringUtils3.concat(new StringBuilder("check integrity of activity db - "),
      errorCount > 0 ? StringUtils3.withPrefix(errorCount, "fixed ") : "no", " errors");
    if (errorCount > 0) {
      DebugLog.logWarning(context, message);
    } else {
      DebugLog.log(context, message);
    }
    return errorCount == 0;
  }

  /**
   * True only while activeState is 1; both 0 and -1 count as inactive.
   */
  public static boolean isActive() {
    return activeState.get() == 1;
  }

  public static void setActive(boolean active) {
    // Disabling stores -1 rather than 0, so the compareAndSet(0, 1) in getInstance cannot turn
    // recording back on after an explicit disable.
    final int newState = active ? 1 : -1;
    activeState.set(newState);
  }

  /**
   * Replays events in order into the recorders. App entries for installed packages become usage
   * records, kinds 2 and 3 mark the start and end of a span whose length is recorded, and kinds 4
   * and 5 are dispatched. Per-package totals are summed only for the log at the end. The reporter,
   * when given, receives the index of each handled entry.
   */
  public static void restoreEvents(Context context, ArrayList<CacheEntryHeader> eventList, String openPackage, ProgressReporter reporter) {
    PackageManager pm = ObjectUtils.createDefault().getPackageManager();
    MutableObjectIntMap appCache = new MutableObjectIntMap();
    ArrayMap bundles = new ArrayMap(0);
    long scnOff = 0;
    for (int pos = 0; pos < eventList.size(); ++pos) {
      CacheEntryHeader event = eventList.get(pos);
      int id = event.kind;
      long date = event.key;
      if (id == 1) {
        NamedUnit app = (NamedUnit) event;
        String appName = app.name;
        boolean appValid = false;
        // check if app valid
        if (appCache.getOrDefault(appName, 0) != 0) {
          appValid = true;
        } else { // not in cache
          if (PackageHelper.isPackageInstalled(pm, appName)) {
            appValid = true;
          }
          appCache.set(appName, appValid ? 1 : 0);
        }
        // Uninstalled packages are skipped entirely: no event, no usage record and no progress
        // report.
        if (!appValid) {
          continue;
        }

        int first;
        // first is passed to insertUsageRecord as 1 for every entry after index 0; for index 0 it
        // is 0 only when the package equals openPackage.
        if (pos >= 1) {
          long openTime = app.key;
          long duration = app.offset;
          if (appName != null && !TextUtils.isEmpty(appName)) {
            EventQueries.dispatchEvent(7,
              openTime, duration, context, appName);
          }
          first = 1;
        } else {// at the first event
          first = !app.name.equals(openPackage) ? 1 : 0;
        }
        // Entries without a positive duration add no usage.
        if (app.offset > 0) {
          Long usage = (Long) bundles.get(appName);
          if (usage == null) {
            usage = 0L;
          }
          bundles.put(appName, usage + app.offset);
          // update usage table
          UsageHistoryUtil.queueUsageRecord(first, 0, app.offset, app.key, context, appName);
        }
        if (reporter != null) {
          reporter.reportProgress(pos);
        }
      } else if (id == 2) {
        CheckPhoneQuery.recordCheck(context, 1, 0L, date);
        NotificationUpdater.update(context, false, true, event.key, event.offset, true);
        if (reporter != null) {
          reporter.reportProgress(pos);
        }
        // The kind 2 time is kept so the next kind 3 can measure the span.
        scnOff = date;
      } else if (id == 3) {
        // Example: a kind 2 at 1000 followed by a kind 3 at 5000 records 4000 ms; a kind 3 with no
        // kind 2 before it records nothing.
        if (scnOff != 0) {
          long duration = date - scnOff;
          if (duration > 0) {
            CheckPhoneQuery.recordCheck(context, 0, duration, date);
          }
        }
        EventQueries.dispatchEvent(262,
          event.key, event.offset, context, null);
        if (reporter != null) {
          reporter.reportProgress(pos);
        }
        scnOff = 0;
      } else if (id == 4) {
        EventQueries.dispatchEvent(1, date, event.offset, context, null);
        if (reporter != null) {
          reporter.reportProgress(pos);
        }
      } else if (id == 5) {
        EventQueries.dispatchEvent(2, date, event.offset, context, null);
        if (reporter != null) {
          reporter.reportProgress(pos);
        }
      }
    }
    DebugLog.log(context, eventList.size() + " events restored");
    int appCount = bundles.size();
    if (appCount > 0) {
      DebugLog.log(context, "- " + appCount + " app events");
      for (int index = 0; index < appCount; ++index) {
        DebugLog.log(context, (index + 1) + ": "
          + (String) bundles.keyAt(index) + ":" + DateUtil.formatElapsedSpan(context, (Long) bundles.valueAt(index), 2, Integer.MAX_VALUE));
      }
    }
  }

  /**
   * Creates the shared tracker lazily with double-checked locking. The constructor leaves
   * activeState at 1 after a replay, or at 0 when it returns early, and compareAndSet then turns
   * that 0 into 1.
   */
  public static AppUsageTracker getInstance() {
    if (instance == null) {
      synchronized (AppUsageTracker.class) {
        if (instance == null) {
          instance = new AppUsageTracker();
          AppUsageTracker.activeState.compareAndSet(0, 1);
        }
      }
    }
    return instance;
  }

  /**
   * Adds the durations stored up to now and the open session, but the open session only if it
   * belongs to packageName.
   */
  public final long getTotalUsageTime(Context context, String packageName) {
    long totalMs = UsageHistoryUtil.sumUsageTimeForPkg(context, packageName, System.currentTimeMillis());
    // only add if really running
    long currentSessionMs = getCurrentSessionTime(packageName);
    return totalMs + currentSessionMs;
  }

  public final long getCurrentSessionTime(String packageName) {
    // Counts only an open session for packageName; a negative span, from a start saved before a
    // reboot, gives 0.
    if (lastOpenElapsed != 0 && packageName.equals(lastPackage)) {
      long totalSessionMs = SystemClock.elapsedRealtime() - lastOpenElapsed;
      if (totalSessionMs >= 0) {
        return totalSessionMs;
      }
    }
    return 0;
  }

  /**
   * Takes the stored total from column 1 of the usage query for now. It then adds the open
   * session's span when flag equals the open package's category; passing flag Integer.MIN_VALUE
   * skips that step.
   */
  public final long getUsageTime(Context context, int flag) {
    long totalTime = 0;
    final long now = System.currentTimeMillis();
    Cursor cursor = UsageHistoryUtil.queryAppsGrouped(context, now, now, false, flag);
    if (cursor != null) {
      if (cursor.getCount() == 0) {
        cursor.close();
      } else {
        cursor.getLong(6);
        totalTime = cursor.getLong(1);
        cursor.getInt(2);
        cursor.getInt(3);
        cursor.getInt(7);
        cursor.getInt(8);
        cursor.close();
      }
    }
    // add the current open app time in same flag
    if (flag != Integer.MIN_VALUE && lastOpenElapsed != 0) {
      int openAppFlag;
      // The category is looked up once per package and kept in cachedUid until setLastPackage
      // resets it.
      if (cachedUid == Integer.MIN_VALUE && !TextUtils.isEmpty(lastPackage)) {
        cachedUid = AppHelper.getResolvedCategory(ObjectUtils.createDefault(), lastPackage);
      }
      openAppFlag = cachedUid;
      if (flag == openAppFlag) {
        long elapsedTime = SystemClock.elapsedRealtime() - lastOpenElapsed;
        if (elapsedTime >= 0) {
          totalTime += elapsedTime;
        }
      }
    }
    return totalTime;
  }

  public final String getCurrentPackage() {
    // The "" that setLastPackage stores for null is turned back into null here.
    return TextUtils.isEmpty(lastPackage) ? null : lastPackage;
  }

  /**
   * Handles each foreground switch to the package open. It first records the previous session's
   * length, then either clears the session (close) or starts a new one for open and saves it. boot
   * keeps timeNow as the stop time and forces a synchronous save.
   */
  public final void onForegroundChanged(ContextWrapper context, String open
    , long timeNow, boolean close, boolean boot) {
    // A closing call carries 0 as the open time.
    final long pkgOpenTime = close ? 0 : timeNow;
    // While recording is enabled, the new package and its open time go to BgSrvc's handler as
    // message 300, marked asynchronous so sync barriers do not hold it back.
    if (!close && activeState.get() == 1) { // is enabled
      if (open != null) {
        if (BgSrvc.instance != null && BgSrvc.instance.handler != null) {
          Handler handler = BgSrvc.instance.handler;
          Message message = handler.obtainMessage(300, new Pair2(open, Long.valueOf(pkgOpenTime)));
          message.setAsynchronous(true);
          handler.sendMessageDelayed(message, 0L);
        }
      }
    }

    long nowElapsed = SystemClock.elapsedRealtime();
    if (lastOpenElapsed != 0 && !TextUtils.isEmpty(lastPackage)) {
      long elapsedTime = nowElapsed - lastOpenElapsed;
      // diffPkg is 1 when open differs from the previous package and is passed to
      // insertUsageRecord.
      int diffPkg = !lastPackage.equals(open) ? 1 : 0;

      // Only positive spans are stored, and only while activeState is 1; for example, a session
      // opened at elapsed 100000 and switched at 160000 stores 60000 ms.
      if (elapsedTime > 0) {
        if (activeState.get() == 1) {
          String packageName = lastPackage;
          // If the wall-clock start is unknown, the current time is used.
          long startTime = lastOpenTime == 0 ? System.currentTimeMillis() : lastOpenTime;
          UsageHistoryUtil.queueUsageRecord(diffPkg, 0, elapsedTime, startTime, context, packageName);
          MainRecv.sendShowTodayUsage(context, true);

          NotificationPosterKt.updateTopAppUsageReminder(context, false);
        }
      }
    }

    if (close) {
      setLastPackage(null);
      lastOpenElapsed = 0;
      lastOpenTime = 0;
      // The stop time is kept only for a boot close, and that save uses commit to write
      // synchronously.
      lastStopTime = boot ? timeNow : 0;
      saveState(context, timeNow, boot);
    } else {
      HttpUrlBuilder checker = HttpUrlBuilder.getInstance();
      checker.scheduleChecks(context);

      setLastPackage(open);
      // The new session starts at the same elapsedRealtime used to close the old one, so no time
      // between them is lost or counted twice.
      lastOpenElapsed = nowElapsed;
      lastOpenTime = pkgOpenTime;
      lastStopTime = 0;
      saveState(context, timeNow, false);
      checker.updateAndReschedule(context, lastPackage);
      MainRecv.sendShowTodayUsage(context, true);
      NotificationPosterKt.updateTopAppUsageReminder(context, false);

      Object bubbleState = HighUsageBubbleSrvc.Companion;
      PrefsEditor.loadAppList(context, false);

      TypedHolder scanner = scanTask;
      HandlerScheduler runner = AppGlobals.scheduler;
      // The pending task is cancelled and posted again for one second later, so switches less than
      // a second apart run it once.
      ScheduledTaskRunnable task = (ScheduledTaskRunnable) scanner.target;
      runner.remove(task);
      runner.postDelayed(task, 1000L);
    }
  }

  /**
   * Also invalidates the cached category so it is resolved again for the new package.
   */
  public final void setLastPackage(String pkg) {
    lastPackage = (pkg == null ? "" : pkg);
    cachedUid = Integer.MIN_VALUE;
  }

  /**
   * Writes the session fields, plus time under "st"; force uses commit() for a synchronous write,
   * otherwise ComposeUiUtils.commitEditor handles it.
   */
  public final void saveState(Context context, long time, boolean force) {
    SharedPreferences prefs = context.getSharedPreferences("app_usage_mgr", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = prefs.edit();
    editor.putLong("st", time);
    editor.putString("caapn", lastPackage);
    editor.putLong("oet", lastOpenElapsed);
    editor.putLong("ost", lastOpenTime);
    editor.putLong("lsf", lastStopTime);
    if (force) {
      editor.commit();
    } else {
      ComposeUiUtils.commitEditor(editor);
    }
  }
}
