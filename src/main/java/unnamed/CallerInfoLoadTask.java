/*
 * Loads what a floating bubble should show for the value from AppUsageTracker.getCurrentPackage, then
 * updates the bubble on the UI side. doInBackground decides between the phone icon with today's
 * totals and the app's own icon with its own usage. It collects the time and, in display mode 2, a
 * count, and sets a threshold in delayMillis. onPostExecute compares currentTime with that
 * threshold and either hides the bubble and schedules a later recheck, or renders text and icon.
 * The public fields carry state from the background phase to the UI phase, and both phases stop
 * early once the weakly held BubbleManager has been collected.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.appcompat.content.res.AppCompatResources;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import java.lang.ref.WeakReference;

public final class CallerInfoLoadTask extends BackgroundTask {
    /**
     * Held weakly so a pending task does not keep the BubbleManager alive; both phases return
     * without work once it is gone.
     */
    public final WeakReference viewRef;

    public boolean skipLoad;
    /**
     * Usage threshold in milliseconds: 0 shows the bubble at once, Long.MAX_VALUE means no
     * threshold applies, anything else is the configured limit.
     */
    public long delayMillis;
    public boolean usesPhoneIcon;
    public String phoneNumber;
    public long currentTime;
    public int count;
    public int displayMode;
    public boolean iconHidden;

    public CallerInfoLoadTask(BubbleManager bubbleManager) {
        viewRef = new WeakReference(bubbleManager);
    }

    @Override
    public final Object doInBackground(Object[] params) {
        BubbleManager bubbleManager = (BubbleManager) viewRef.get();
        if (bubbleManager == null) {
            return null;
        }
        // Only element 0 is read; it decides in onPostExecute whether the icon is left untouched.
        Boolean[] paramsTyped = (Boolean[]) params;
        iconHidden = paramsTyped[0];
        MainApp context = CoroutineUtils.defaultScope();
        AppUsageTracker service = AppUsageTracker.getInstance();
        phoneNumber = service.getCurrentPackage();
        // An empty value or an excluded phone switches to phone-icon mode, which shows today's
        // totals rather than one app's usage.
        usesPhoneIcon = TextUtils.isEmpty(phoneNumber) || bubbleManager.isExcludedPhone(phoneNumber);
        // Ignored values are always skipped, while the exclusion list only skips in app mode.
        skipLoad = BubbleIgnoredApps.isIgnored(phoneNumber)
                || (!usesPhoneIcon && AppExclusions.getExclusions(context).isExcluded(phoneNumber));
        if (skipLoad) {
            currentTime = 0;
            count = 0;
        } else {
            displayMode = PrefWnd.getBubbleShowFlag(context);
            if (usesPhoneIcon) {
                long activeDuration = 0;
                // In phone-icon mode the current app's active session is added on top of today's
                // total unless the value is empty or excluded, e.g. 60000 active plus 3600000
                // total gives 3660000.
                if (!TextUtils.isEmpty(phoneNumber) && !AppExclusions.getExclusions(context).isExcluded(phoneNumber)) {
                    activeDuration = service.getActiveDuration(phoneNumber);
                }
                long totalTime = UsageHistoryUtil.getTodayUsageTime(context);
                currentTime = activeDuration + totalTime;
                // count is only filled in display mode 2; other modes leave it as it was.
                if (displayMode == 2) {
                    count = UsageDb.getTodayUsage(context);
                }
            } else {
                long appTime = service.getAppUsageTime(context, phoneNumber);
                currentTime = appTime;
                if (displayMode == 2) {
                    String pkg = phoneNumber;
                    String activePkg = service.activePkg;
                    int appCount = UsageHistoryUtil.sumAppCount(context, pkg, System.currentTimeMillis());
                    // If this app is the active one, its ongoing session is counted too, so 4
                    // stored uses become 5.
                    count = pkg.equals(activePkg) ? appCount + 1 : appCount;
                }
            }
        }
        if (!skipLoad) {
            int pending;
            // pendingCount is read under the BubbleManager class lock.
            synchronized (BubbleManager.class) {
                pending = bubbleManager.pendingCount;
            }
            // A nonzero pendingCount falls through to a delay of 0, so the bubble is shown
            // regardless of thresholds.
            if (pending == 0) {
                if (usesPhoneIcon) {
                    if (PrefWnd.isHighTotalUsageEnabled(context)) {
                        delayMillis = PrefWnd.getHighTotalUsageTimeMillis();
                        return null;
                    }
                } else {
                    ReminderNotifier reminder = ReminderNotifier.fromContext(context);
                    if (PrefWnd.isHighAppUsageEnabled(context) && reminder.hasReminder(phoneNumber)) {
                        delayMillis = reminder.getReminderTime(phoneNumber);
                        return null;
                    }
                }
                // No threshold is enabled, so onPostExecute takes its hiding branch and cancels
                // any recheck.
                delayMillis = Long.MAX_VALUE;
                return null;
            }
        }
        delayMillis = 0;
        return null;
    }

    @Override
    public final void onPostExecute(Object result) {
        BubbleManager bubbleManager = (BubbleManager) viewRef.get();
        if (bubbleManager == null) {
            return;
        }
        MainApp context = CoroutineUtils.defaultScope();
        // Hidden while usage is below the threshold, e.g. delayMillis 1800000 and currentTime
        // 1200000 schedules message 100 in 600000 ms.
        if (skipLoad || currentTime < delayMillis) {
            if (bubbleManager.isBusy()) {
                bubbleManager.setBusy(false);
            }
            Handler handler = bubbleManager.handler;
            if (handler != null) {
                // With nothing to wait for, shownTime becomes -1 and any pending recheck is
                // dropped.
                if (skipLoad || delayMillis == Long.MAX_VALUE) {
                    bubbleManager.shownTime = -1;
                    handler.removeMessages(100);
                } else {
                    bubbleManager.shownTime = currentTime;
                    long delay = delayMillis - currentTime;
                    // Removing first keeps at most one message 100 queued.
                    handler.removeMessages(100);
                    Message message = Message.obtain();
                    message.what = 100;
                    message.setAsynchronous(true);
                    handler.sendMessageDelayed(message, delay);
                }
            }
            return;
        }
        String primary;
        String secondary = null;
        if (displayMode == 0) {
            String formatted = FormatUtils.formatDurationText(context, currentTime, 3, Integer.MAX_VALUE);
            String[] lines = formatted.split("\n");
            primary = lines[0];
            secondary = lines[1];
        } else if (displayMode == 1) {
            primary = FormatUtils.formatMinutesSeconds(currentTime);
        } else if (displayMode == 2) {
            primary = String.format(LocaleUtils.getCurrentLocale(), "%d", count);
            secondary = "#";
        } else {
            primary = null;
        }
        // Views are only touched when either line of text actually changed since the last render.
        if (!FormatUtils.stringsEqual(bubbleManager.lastPrimary, primary)
                || !FormatUtils.stringsEqual(bubbleManager.lastSecondary, secondary)) {
            bubbleManager.primaryText.setText(primary);
            bubbleManager.secondaryText.setText(secondary);
            bubbleManager.lastPrimary = primary;
            bubbleManager.lastSecondary = secondary;
        }
        if (!iconHidden) {
            Drawable drawable;
            if (usesPhoneIcon) {
                drawable = AppCompatResources.getDrawable(context, R.drawable.ic_icon_phone);
            } else {
                drawable = UsageDb.getAppIcon(context, phoneNumber);
            }
            bubbleManager.iconView.setImageDrawable(drawable);
        }
        // Visibility 0 is View.VISIBLE; the busy flag prevents repeating this on every update.
        if (!bubbleManager.isBusy()) {
            bubbleManager.indicator.setVisibility(0);
            bubbleManager.setBusy(true);
        }
        // shownTime records the value just rendered, and the handler is asked to check again for
        // the current display mode.
        bubbleManager.shownTime = currentTime;
        BubbleHandler handler = bubbleManager.handler;
        if (handler != null) {
            handler.scheduleCheck(displayMode);
        }
    }
}
