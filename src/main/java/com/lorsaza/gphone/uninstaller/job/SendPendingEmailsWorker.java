/*
 * Sends pending summary emails through a Gmail client and reports the outcome as a work result.
 * runWork runs the job on the IO dispatcher. sendPendingEmails first checks that auto email is
 * allowed and the network is up. It then walks the pending summary names, reading a start time, a
 * day count, an activity flag and a body for each. Each email that sends is cleared from the
 * pending set. The first interruption, network loss or send error stops the loop, and the
 * collected errors are saved as the last error.
 */
package com.lorsaza.gphone.uninstaller.job;

import android.content.Context;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.work.WorkerParameters;

import com.lorsaza.gphone.base.work.blBaseCoroutineWorker;

import unnamed.AutoEmailScheduler;
import unnamed.AutoEmailHelper;
import unnamed.BackgroundTaskCoroutine;
import unnamed.ConfigFlag;
import unnamed.CoroutineLauncher;
import unnamed.DateUtil;
import unnamed.DebugLog;
import kotlinx.coroutines.Dispatchers;
import unnamed.GmailSender;
import unnamed.JsonPrefsRegistry;
import unnamed.JsonPrefsStore;
import java.util.Iterator;
import java.util.LinkedHashSet;
import unnamed.MiscUtils;
import androidx.work.ListenableWorker;
import kotlin.coroutines.Continuation;

public final class SendPendingEmailsWorker extends blBaseCoroutineWorker {
  public static final ConfigFlag sendTask = new ConfigFlag((byte) 3);

  public SendPendingEmailsWorker(@NonNull final Context context,
      @NonNull final WorkerParameters workerParams) {
    super(context, workerParams);
  }

  @Nullable
  @Override
  public final Object runWork(@NonNull final Continuation continuation) {
    // Moves the work onto Dispatchers.IO, away from the caller's thread, because it does network
    // sends and sleeps.
    return CoroutineLauncher.withContext(Dispatchers.getIO(),
        new BackgroundTaskCoroutine(this, null, (byte) 25), continuation);
  }

  @NonNull
  public static ListenableWorker.Result sendPendingEmails(@NonNull final Context context) {
    // Returns failure without retry when auto email is not allowed. With no network at the start
    // it returns WorkRetry so the work runs again later.
    if (!AutoEmailScheduler.INSTANCE.canAutoEmailRun(context)) {
      return ListenableWorker.Result.failure();
    }
    if (!MiscUtils.isNetworkConnected(context)) {
      DebugLog.log(context, "SendPendingEmailsWorker reschedule as no network connection");
      return ListenableWorker.Result.retry();
    }
    final StringBuilder err = new StringBuilder();
    final GmailSender gmail = AutoEmailHelper.buildGmailClient(context);
    int sentEmailCount = 0;
    // With a null client nothing is sent and no last error is saved. Since err stays empty, the
    // result is success with 0 emails sent.
    if (gmail != null) {
      final LinkedHashSet emailPrefs = AutoEmailHelper.getSummariesToSend(context);
      if (emailPrefs != null) {
        // One builder is reused for all four keys. setLength(0) resets it before each name and
        // suffix pair.
        final StringBuilder key = new StringBuilder();
        final JsonPrefsStore valPrefs = JsonPrefsRegistry.get(context, "summary_to_be_send");
        final Iterator it = emailPrefs.iterator();
        while (it.hasNext()) {
          final String prefName = (String) it.next();
          // Checked before each entry. Thread.interrupted also clears the flag. Entries not yet
          // reached stay pending.
          if (Thread.interrupted()) {
            DebugLog.log(context, "stop to send pending emails as interrupted");
            if (err.length() > 0) {
              err.append('\n');
            }
            err.append("thread interrupted");
            break;
          }
          key.setLength(0);
          key.append(prefName);
          key.append("_t");
          // For a pending name "x" the keys read are "x_t" (start time), "x_d" (days), "x_a"
          // (activity flag) and "x_b" (body).
          final long startTime = valPrefs.getLong(0L, key.toString());
          key.setLength(0);
          key.append(prefName);
          key.append("_d");
          final int days = valPrefs.getInt(0, key.toString());
          key.setLength(0);
          key.append(prefName);
          key.append("_a");
          final boolean isActivity = valPrefs.getBoolean(key.toString(), false);
          key.setLength(0);
          key.append(prefName);
          key.append("_b");
          final String emailBody = valPrefs.getString(key.toString());
          // Incomplete entries are skipped and not cleared, so they stay in the pending set.
          if (startTime == 0 || days <= 0 || emailBody == null) {
            continue;
          }
          // The network is checked again before every send. Losing it ends the loop with an error,
          // so the run reports failure rather than retry.
          if (!MiscUtils.isNetworkConnected(context)) {
            DebugLog.log(context, "stop to send pending emails as network is disconnected");
            if (err.length() > 0) {
              err.append('\n');
            }
            err.append("network is disconnected");
            break;
          }
          // pause between consecutive emails
          if (sentEmailCount != 0) {
            try {
              Thread.sleep(1000);
            } catch (final InterruptedException ignored) {
              Thread.currentThread().interrupt();
            }
          }
          final String curErr = AutoEmailHelper.sendEmail(context, gmail,
              startTime, days, isActivity, emailBody);
          // The logged range runs from the start of the day of startTime to days minus 1 days
          // later. For example, days = 7 logs a 7-day span.
          DebugLog.log(context, "send "
              + DateUtils.formatDateRange(context, DateUtil.startOfDay(startTime),
                  DateUtil.addDays(days - 1, startTime), DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR)
              + " " + (isActivity ? "activity" : "usage") + " pending email "
              + (curErr == null ? "success" : "fail"));
          if (curErr != null) {
            if (err.length() > 0) {
              err.append('\n');
            }
            err.append(curErr);
            // Stops at the first failed send. That entry and all later ones stay pending for a
            // later run.
            break;
          }
          ++sentEmailCount;
          // Clearing happens only after a successful send, so no summary is dropped before it has
          // gone out.
          AutoEmailHelper.clearPendingSummary(days, startTime, context, isActivity);
        }
      }
      // Saves null when there were no errors, which clears any earlier stored error.
      AutoEmailHelper.saveLastError(context, err.length() == 0 ? null : err.toString());
    }
    DebugLog.log(context, "SendPendingEmailsWorker " + sentEmailCount + " pending emails sent");
    final ListenableWorker.Result result;
    // Any recorded error, including interruption or network loss during the loop, makes the result
    // a failure rather than a retry.
    if (err.length() > 0) {
      DebugLog.log(context, "SendPendingEmailsWorker error, " + err);
      result = ListenableWorker.Result.failure();
    } else {
      result = ListenableWorker.Result.success();
    }
    return result;
  }
}
