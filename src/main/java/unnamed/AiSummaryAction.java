/*
 * Handles clicks and callbacks for the daily AI summary window, one action per mode value given
 * with the window. invoke dispatches on mode to open the ask screen, close the window, record that
 * the intro was shown, show ads, start usage tracking, re-apply or step the selected date, open
 * the date picker or the purchase dialog, or share the summary. Several actions are refused while
 * the view model is loading. In that case they show a short toast at most once every two seconds,
 * throttled through the window's shared lastToastMillis field. All date changes go through the
 * view model's setSelectedDate, whose boolean second argument differs between actions.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.widget.Toast;

import com.lorsaza.gphone.base.pref.DefaultSharedPreferenceHandler.NativeSharedPreferencesHandler;
import com.lorsaza.gphone.uninstaller.AiSummary.ui.AiDailySummaryWnd;
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;
import com.lorsaza.gphone.uninstaller.wnd.AskAiWnd;

import java.text.DateFormat;
import java.util.regex.Pattern;

import kotlin.Unit;

public final class AiSummaryAction implements CloseBlock {
    /**
     * Values 0 to 13 each have their own branch; any other value runs the default branch.
     */
    public final byte mode;
    public final AiDailySummaryWnd window;

    public AiSummaryAction(AiDailySummaryWnd window, byte mode) {
        this.mode = mode;
        this.window = window;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                int i = AiDailySummaryWnd.NO_FLAGS;
                // Opens the ask screen only when no load is running.
                if (!this.window.getViewModel().isLoading()) {
                    this.window.startActivity(new Intent(this.window, AskAiWnd.class));
                    return Unit.INSTANCE;
                } else {
                    long currentTimeMillis = System.currentTimeMillis();
                    // Throttle example: with the last toast at 10000 ms, a tap at 11500 ms stays
                    // silent, while a tap at 12001 ms shows the toast and stores 12001.
                    if (currentTimeMillis - this.window.lastToastMillis > 2000) {
                        this.window.lastToastMillis = currentTimeMillis;
                        ToastHelper.show(this.window, 2131886437, Toast.LENGTH_SHORT);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                int i2 = AiDailySummaryWnd.NO_FLAGS;
                // Clears the loading flag, then finishes the window.
                this.window.getViewModel().setLoading(false);
                this.window.finish();
                return Unit.INSTANCE;
            case 2:
                int i3 = AiDailySummaryWnd.NO_FLAGS;
                this.window.getViewModel().setLoading(false);
                NativeSharedPreferencesHandler handler = PrefsAccess.handler;
                // Records that the intro was shown, then re-applies the current selected date with
                // false as the second argument.
                PrefsAccess.put(Boolean.TRUE, "pref_ai_daily_summary_intro_shown");
                SummaryViewModel viewModel = this.window.getViewModel();
                long selectedDate = this.window.getViewModel().state.getSelectedDate();
                viewModel.setSelectedDate(selectedDate, false);
                return Unit.INSTANCE;
            case 3:
                int i4 = AiDailySummaryWnd.NO_FLAGS;
                // Cases 3 and 7 behave the same: both call showAd with the same path.
                this.window.showAd("/Ad/AiDailySummar");
                return Unit.INSTANCE;
            case 4:
                int i5 = AiDailySummaryWnd.NO_FLAGS;
                Application application = this.window.getViewModel().application;
                // Starts the tracker with the application held by the view model, not with the
                // window.
                AiModelUsageTracker.INSTANCE.start(application);
                return Unit.INSTANCE;
            case 5:
                int i6 = AiDailySummaryWnd.NO_FLAGS;
                SummaryViewModel viewModel2 = this.window.getViewModel();
                long selectedDate2 = this.window.getViewModel().state.getSelectedDate();
                // Re-applies the selected date with true, without checking loading; the default
                // branch does the same, but only when no load is running.
                viewModel2.setSelectedDate(selectedDate2, true);
                return Unit.INSTANCE;
            case 6:
                int i7 = AiDailySummaryWnd.NO_FLAGS;
                AppUsageSettings appUsageSettings = PrefsWnd.prefsHelper;
                // Opens the purchase dialog, with the window as its host.
                AppUsageSettings.showPurchaseDialog(this.window);
                return Unit.INSTANCE;
            case 7:
                int i8 = AiDailySummaryWnd.NO_FLAGS;
                this.window.showAd("/Ad/AiDailySummar");
                return Unit.INSTANCE;
            case 8:
                int i9 = AiDailySummaryWnd.NO_FLAGS;
                this.window.getOnBackPressedDispatcher().onBackPressed();
                return Unit.INSTANCE;
            case 9:
                int i10 = AiDailySummaryWnd.NO_FLAGS;
                if (!this.window.getViewModel().isLoading()) {
                    // Steps back one day from the selected date and applies it with false.
                    long previousDate = DateUtil.addDays(-1, this.window.getViewModel().state.getSelectedDate());
                    this.window.getViewModel().setSelectedDate(previousDate, false);
                    return Unit.INSTANCE;
                } else {
                    long currentTimeMillis = System.currentTimeMillis();
                    if (currentTimeMillis - this.window.lastToastMillis > 2000) {
                        this.window.lastToastMillis = currentTimeMillis;
                        ToastHelper.show(this.window, 2131886437, Toast.LENGTH_SHORT);
                    }
                    return Unit.INSTANCE;
                }
            case 10:
                int i11 = AiDailySummaryWnd.NO_FLAGS;
                if (!this.window.getViewModel().isLoading()) {
                    long nextDate = DateUtil.addDays(1, this.window.getViewModel().state.getSelectedDate());
                    // yesterday keeps the current time of day, while nextDate is cut to the start
                    // of its day before the comparison. So a next date that falls on yesterday
                    // passes, and one that falls on today fails.
                    long yesterday = DateUtil.addDays(-1, System.currentTimeMillis());
                    // only days up to yesterday can be chosen
                    if (DateUtil.startOfDay(nextDate) <= yesterday) {
                        this.window.getViewModel().setSelectedDate(nextDate, false);
                    }
                    return Unit.INSTANCE;
                } else {
                    long currentTimeMillis = System.currentTimeMillis();
                    if (currentTimeMillis - this.window.lastToastMillis > 2000) {
                        this.window.lastToastMillis = currentTimeMillis;
                        ToastHelper.show(this.window, 2131886437, Toast.LENGTH_SHORT);
                    }
                    return Unit.INSTANCE;
                }
            case 11:
                int i12 = AiDailySummaryWnd.NO_FLAGS;
                // Cases 11 and 12 both open the date picker.
                this.window.showDatePicker();
                return Unit.INSTANCE;
            case 12:
                int i13 = AiDailySummaryWnd.NO_FLAGS;
                this.window.showDatePicker();
                return Unit.INSTANCE;
            case 13:
                int i14 = AiDailySummaryWnd.NO_FLAGS;
                if (!this.window.getViewModel().isLoading()) {
                    // Share action: a missing summary or blank text makes the tap do nothing.
                    ListenerState listenerState = this.window.getViewModel().summary;
                    String text = listenerState != null ? listenerState.text : null;
                    if (text == null || StringUtils.isBlank(text)) {
                        return Unit.INSTANCE;
                    }
                    // isAiAvailable chooses the text transform: replaceLatexArrows when it holds,
                    // otherwise replaceHeadings with a string resource.
                    boolean aiEnabled = (Boolean) this.window.getViewModel().isAiAvailable.getValue();
                    AiDailySummaryWnd aiDailySummaryWnd = this.window;
                    String summary;
                    if (aiEnabled) {
                        DailySummaryGenerator generator = DailySummaryGenerator.INSTANCE;
                        summary = DailySummaryGenerator.replaceLatexArrows(text);
                    } else {
                        summary = MarkdownSummaryUtils.replaceHeadings(text, aiDailySummaryWnd.getString(2131886289));
                    }
                    boolean flag = AppFlags.enabled;
                    String appName = ObjectUtils.createDefault().getDisplayName();
                    // The store link is built from this app's own package name.
                    String storeUrl = StringUtils3.concat("https://play.google.com/store/apps/details?id=", aiDailySummaryWnd.getPackageName());
                    // Formats the selected date in the current locale's full date style; it is
                    // used in both the subject and the body.
                    String dateText = DateFormat.getDateInstance(DateFormat.FULL, LocaleHelper.getCurrentLocale())
                            .format(Long.valueOf(aiDailySummaryWnd.getViewModel().state.getSelectedDate()));
                    String modelName = listenerState.modelName;
                    // A blank model name counts as missing, so the HTML lookups below run.
                    if (StringUtils.isBlank(modelName)) {
                        modelName = null;
                    }
                    if (modelName == null) {
                        // fall back to the model named in the fetched page
                        FetchResult fetchResult = aiDailySummaryWnd.getViewModel().cachedRecord;
                        String html = fetchResult != null ? fetchResult.html : null;
                        if (html != null) {
                            // First pattern: group 1 holds the text between the quotes of a
                            // data-model attribute; for example, data-model="abc" gives abc.
                            Pattern patternCompile = Pattern.compile("data-model=\"([^\"]+)\"");
                            kotlin.text.MatchResult match = new kotlin.text.Regex(patternCompile.pattern()).find(html, 0);
                            String found = match != null ? (String) CollectionUtils.getAt(match.getGroupValues(), 1) : null;
                            if (found == null) {
                                // Tried only when no data-model attribute matched; it takes the
                                // text inside the parentheses after Local AI.
                                Pattern patternCompile2 = Pattern.compile("Local AI \\(([^)]+)\\)");
                                kotlin.text.MatchResult match2 = new kotlin.text.Regex(patternCompile2.pattern()).find(html, 0);
                                String found2 = match2 != null ? (String) CollectionUtils.getAt(match2.getGroupValues(), 1) : null;
                                if (found2 == null) {
                                    Pattern patternCompile3 = Pattern.compile("");
                                    kotlin.text.MatchResult match3 = new kotlin.text.Regex(patternCompile3.pattern()).find(html, 0);
                                    if (match3 != null) {
                                        modelName = (String) CollectionUtils.getAt(match3.getGroupValues(), 1);
                                    } else {
                                        modelName = null;
                                    }
                                } else {
                                    modelName = found2;
                                }
                            } else {
                                modelName = found;
                            }
                        }
                        // With no cached page, or no match, a fixed default name is used.
                        if (modelName == null) {
                            modelName = "Gemini Nano";
                        }
                    }
                    // Wraps the name unless it already contains Local AI, ignoring case. For
                    // example, abc becomes Local AI (abc), while local ai (x) is left as it is.
                    if (!kotlin.text.StringsKt.contains(modelName, "Local AI", true)) {
                        modelName = StringUtils3.concat3("Local AI (", modelName, ")");
                    }
                    // A plain-text SEND intent. The calling-package and calling-activity extras
                    // are filled under both the androidx and the support-library keys.
                    Intent action = new Intent().setAction("android.intent.action.SEND");
                    action.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", aiDailySummaryWnd.getPackageName());
                    action.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", aiDailySummaryWnd.getPackageName());
                    action.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    Context context = aiDailySummaryWnd;
                    Activity activity;
                    // Unwraps ContextWrapper layers until an Activity is found. A context that is
                    // not a wrapper ends the walk with no activity, and the calling-activity
                    // extras are then left out.
                    while (true) {
                        if (!(context instanceof ContextWrapper)) {
                            activity = null;
                            break;
                        }
                        if (context instanceof Activity) {
                            activity = (Activity) context;
                            break;
                        }
                        context = ((ContextWrapper) context).getBaseContext();
                    }
                    if (activity != null) {
                        ComponentName componentName = activity.getComponentName();
                        action.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", componentName);
                        action.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", componentName);
                    }
                    action.setType("text/plain");
                    // The subject is a string resource, a dash, and the formatted date.
                    action.putExtra("android.intent.extra.SUBJECT", aiDailySummaryWnd.getString(2131886481) + " - " + dateText);
                    StringBuilder sb = new StringBuilder();
                    // The body is assembled in this order: date, blank line, summary, app name, "
                    // (", the store link, and last the model label.
                    StringUtils3.appendAll(sb, dateText, "\n\n", summary, "");
                    StringUtils3.appendAll(sb, appName, " (", storeUrl, "");
                    action.putExtra("android.intent.extra.TEXT", (CharSequence) sb.append(modelName).toString());
                    action.setAction("android.intent.action.SEND");
                    // Drops any stream extra, clip data and read-URI grant, so that only text is
                    // handed over.
                    action.removeExtra("android.intent.extra.STREAM");
                    action.setClipData(null);
                    action.setFlags(action.getFlags() & ~Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // Shows the system chooser with no title.
                    aiDailySummaryWnd.startActivity(Intent.createChooser(action, null, null));
                    return Unit.INSTANCE;
                } else {
                    long currentTimeMillis = System.currentTimeMillis();
                    if (currentTimeMillis - this.window.lastToastMillis > 2000) {
                        this.window.lastToastMillis = currentTimeMillis;
                        ToastHelper.show(this.window, 2131886437, Toast.LENGTH_SHORT);
                    }
                    return Unit.INSTANCE;
                }
            default:
                int i15 = AiDailySummaryWnd.NO_FLAGS;
                // Same re-application with true as case 5, but refused, with the toast, while
                // loading.
                if (!this.window.getViewModel().isLoading()) {
                    SummaryViewModel viewModel3 = this.window.getViewModel();
                    long selectedDate3 = this.window.getViewModel().state.getSelectedDate();
                    viewModel3.setSelectedDate(selectedDate3, true);
                    return Unit.INSTANCE;
                } else {
                    long currentTimeMillis = System.currentTimeMillis();
                    if (currentTimeMillis - this.window.lastToastMillis > 2000) {
                        this.window.lastToastMillis = currentTimeMillis;
                        ToastHelper.show(this.window, 2131886437, Toast.LENGTH_SHORT);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
