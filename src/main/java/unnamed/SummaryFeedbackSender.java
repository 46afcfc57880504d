/*
 * Handles a submitted feedback form for the daily AI summary window, taking the feedback type,
 * issue flags and comment as the three invoke arguments. Both variants first hide the dialog
 * through dialogVisible. Kind 0 only records the feedback with reportFeedback and shows a
 * confirmation toast. Any other kind first checks the view model. When feedback is blocked it
 * shows a throttled toast. Otherwise it builds a plain-text email body from the comment, feedback
 * details, app and device data and the summary, records the feedback, and opens a chooser for an
 * email send intent.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import com.lorsaza.gphone.uninstaller.AiSummary.ui.AiDailySummaryWnd;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * One class serves both handlers, chosen by kind. invoke returns the shared kc0.鷫 value except
 * when the feedback type is unmatched.
 */
public final class SummaryFeedbackSender implements ActionCallback {
    /**
     * Selects the branch in invoke: 0 records and toasts, and any other value takes the default
     * path.
     */
    public final byte kind;
    public final AiDailySummaryWnd window;
    /**
     * Its value is set to false before any other work, so the dialog closes even when feedback is
     * blocked or no app can send the email.
     */
    public final androidx.compose.runtime.MutableState dialogVisible;

    public SummaryFeedbackSender(AiDailySummaryWnd window, androidx.compose.runtime.MutableState dialogVisible, byte kind) {
        this.kind = kind;
        this.window = window;
        this.dialogVisible = dialogVisible;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        byte kind = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        androidx.compose.runtime.MutableState dialogVisible = this.dialogVisible;
        AiDailySummaryWnd window = this.window;
        switch (kind) {
            case 0:
                {
                    FeedbackType type = (FeedbackType) o;
                    FeedbackIssues issues = (FeedbackIssues) o1;
                    String comment = (String) o2;
                    int flags = AiDailySummaryWnd.NO_FLAGS;
                    dialogVisible.setValue(Boolean.FALSE);
                    window.reportFeedback(type, issues, comment);
                    ToastHelper.show(window, 2131886457, Toast.LENGTH_SHORT);
                    return unit;
                }
            default:
                {
                    FeedbackType type = (FeedbackType) o;
                    FeedbackIssues issues = (FeedbackIssues) o1;
                    String comment = (String) o2;
                    int flags = AiDailySummaryWnd.NO_FLAGS;
                    dialogVisible.setValue(Boolean.FALSE);
                    // Blocked feedback is neither recorded nor emailed; at most the toast below
                    // appears.
                    if (window.getViewModel().isFeedbackBlocked()) {
                        // Throttle the toast to at most once every two seconds
                        long currentTimeMillis = System.currentTimeMillis();
                        // lastToastMillis is stored on the window, so the throttle holds across
                        // handler instances. For example, a toast at 10000 ms suppresses one at
                        // 11500 and allows one at 12001.
                        if (currentTimeMillis - window.lastToastMillis > 2000L) {
                            window.lastToastMillis = currentTimeMillis;
                            ToastHelper.show(window, 2131886437, Toast.LENGTH_SHORT);
                        }
                    } else {
                        // The subject uses a fixed US-locale yyyy-MM-dd stamp, so it reads the
                        // same in every locale. dateText below uses the full localized date style
                        // for the body.
                        String dateStamp = new SimpleDateFormat("yyyy-MM-dd", Locale.US)
                                .format(new Date(window.getViewModel().getSelectedDate()));
                        String dateText = DateFormat.getDateInstance(DateFormat.FULL, LocaleHelper.getCurrentLocale())
                                .format(Long.valueOf(window.getViewModel().getSelectedDate()));
                        // Debug mode changes two things: the summary goes through
                        // replaceLatexArrows instead of replaceHeadings, and the input prompt is
                        // added to the body.
                        boolean debugMode = (Boolean) ((androidx.compose.runtime.State) window.getViewModel().debugModeState).getValue();
                        ListenerState summary = window.getViewModel().summary;
                        String summaryText;
                        if (summary != null) {
                            summaryText = summary.text;
                        } else {
                            // A missing summary becomes empty text rather than null, so both
                            // formatting helpers always receive a string.
                            summaryText = "";
                        }
                        String summaryOutput;
                        if (debugMode) {
                            DailySummaryGenerator generator = DailySummaryGenerator.INSTANCE;
                            summaryOutput = DailySummaryGenerator.replaceLatexArrows(summaryText);
                        } else {
                            summaryOutput = MarkdownSummaryUtils.replaceHeadings(summaryText, window.getString(2131886289));
                        }
                        String modelName;
                        // The labeled block lets the first usable name break out early. Reaching
                        // the block's end means the summary gave no name and the HTML search runs.
                        modelLookup: {
                            if (summary != null) {
                                modelName = summary.modelName;
                                if (modelName != null) {
                                    // A modelName that j1.纑 accepts is discarded, which falls
                                    // through to the search of the rendered HTML.
                                    if (kotlin.text.StringsKt.isBlank(modelName)) {
                                        modelName = null;
                                    }
                                    if (modelName != null) {
                                        break modelLookup;
                                    }
                                }
                            }
                            // Fall back to the model name embedded in the rendered summary
                            FetchResult rendered = window.getViewModel().cachedRecord;
                            String html;
                            if (rendered != null && (html = rendered.html) != null) {
                                // Search order over the rendered HTML: a data-model attribute,
                                // then text like Local AI (name), then the first parenthesized
                                // text, each taking capture group 1. For HTML containing
                                // data-model="m1", the name becomes m1.
                                kotlin.text.MatchResult match = new kotlin.text.Regex("data-model=\"([^\"]+)\"").find(html, 0);
                                if (match == null || (modelName = kotlin.collections.CollectionsKt.getOrNull(match.getGroupValues(), 1)) == null) {
                                    kotlin.text.MatchResult localMatch = new kotlin.text.Regex("Local AI \\(([^)]+)\\)").find(html, 0);
                                    if (localMatch != null) {
                                        modelName = kotlin.collections.CollectionsKt.getOrNull(localMatch.getGroupValues(), 1);
                                    } else {
                                        modelName = null;
                                    }
                                    if (modelName == null) {
                                        kotlin.text.MatchResult bracketMatch = new kotlin.text.Regex("\\(([^)]+)\\)").find(html, 0);
                                        if (bracketMatch != null) {
                                            modelName = kotlin.collections.CollectionsKt.getOrNull(bracketMatch.getGroupValues(), 1);
                                        } else {
                                            modelName = null;
                                        }
                                    }
                                }
                            } else {
                                modelName = null;
                            }
                            if (modelName == null) {
                                // Used when neither the summary nor the rendered HTML yields a
                                // name, including when renderedSummary or its html is null.
                                modelName = "Gemini Nano";
                            }
                        }
                        boolean debugBuild = AppConfig.DEBUG;
                        String appName = AppInfo.getInstance().getAppName();
                        String appVersion = AppInfo.getInstance().versionName + " (" + AppInfo.getInstance().versionCode + ")";
                        String manufacturer = Build.MANUFACTURER;
                        String model = Build.MODEL;
                        String release = Build.VERSION.RELEASE;
                        int sdkInt = Build.VERSION.SDK_INT;
                        // For example, sdkInt 34 with release R gives "<manufacturer> <model>
                        // (Android R, API 34)".
                        String device = new StringBuilder().append(manufacturer).append(" ").append(model).append(" (Android ")
                                .append(release).append(", API ").append(sdkInt).append(")").toString();
                        int typeIndex;
                        // A null type maps to -1 and is labeled General. Other types go through
                        // the amf switch map by ordinal, where 1, 2 and 3 give Helpful, Issue and
                        // Other.
                        if (type == null) {
                            typeIndex = -1;
                        } else {
                            typeIndex = type.ordinal() + 1;
                        }
                        String typeName;
                        if (typeIndex != -1) {
                            if (typeIndex != 1) {
                                if (typeIndex != 2) {
                                    if (typeIndex != 3) {
                                        // Any other mapped value goes to ErrorReporter and returns
                                        // null without recording or mailing anything, though the
                                        // dialog is already hidden.
                                        ErrorReporter.throwDefaultError();
                                        return null;
                                    }
                                    typeName = "Other";
                                } else {
                                    typeName = "Issue";
                                }
                            } else {
                                typeName = "Helpful";
                            }
                        } else {
                            typeName = "General";
                        }
                        ArrayList issueList = new ArrayList<>();
                        // Issue names are added in a fixed order. A null issues object leaves the
                        // list empty, so the Issues line is left out.
                        if (issues != null && issues.inaccurate) {
                            issueList.add("Inaccurate");
                        }
                        if (issues != null && issues.offensive) {
                            issueList.add("Offensive");
                        }
                        if (issues != null && issues.harmful) {
                            issueList.add("Harmful");
                        }
                        // Body layout: a prompt line followed by the comment passed through j1.鑝,
                        // then a details block framed by separators, then the optional summary
                        // and, in debug mode only, the input prompt.
                        StringBuilder builder = new StringBuilder(1024);
                        builder.append("Please describe your feedback or problem:\n");
                        if (comment != null && !kotlin.text.StringsKt.isBlank(comment)) {
                            builder.append(kotlin.text.StringsKt.trim((CharSequence) comment).toString());
                        }
                        builder.append("\n\n========================================\nFeedback Details:\n- Type: ");
                        builder.append(typeName);
                        builder.append("\n");
                        if (!issueList.isEmpty()) {
                            builder.append("- Issues: ");
                            builder.append(String.join(", ", issueList));
                            builder.append("\n");
                        }
                        builder.append("- Date: ").append(dateText).append("\n- AI Model: ").append(modelName);
                        builder.append("\n- App: ").append(appName).append(" ").append(appVersion);
                        builder.append("\n- Device: ");
                        builder.append(device);
                        builder.append("\n========================================\n\n");
                        if (!kotlin.text.StringsKt.isBlank(summaryOutput)) {
                            builder.append("Generated Summary:\n").append(summaryOutput).append("\n\n");
                        }
                        String inputPrompt = window.getViewModel().inputPrompt;
                        if (debugMode && inputPrompt != null && !kotlin.text.StringsKt.isBlank(inputPrompt)) {
                            builder.append("----------------------------------------\nInput Data Prompt:\n").append(inputPrompt)
                                    .append("\n----------------------------------------\n\n");
                        }
                        // Feedback is recorded before the intent is built, so it is counted even
                        // when no app can handle the send.
                        window.reportFeedback(type, issues, comment);
                        try {
                            Intent intent = new Intent("android.intent.action.SEND");
                            // The message/rfc822 MIME type limits the chooser to apps that handle
                            // that type.
                            intent.setType("message/rfc822");
                            intent.putExtra("android.intent.extra.EMAIL",
                                    new String[]{"feedback@mail.example"});
                            intent.putExtra("android.intent.extra.SUBJECT",
                                    "[" + appName + "] Daily Summary Feedback - " + dateStamp);
                            intent.putExtra("android.intent.extra.TEXT", builder.toString());
                            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            window.startActivity(Intent.createChooser(intent, window.getString(2131886279)));
                        } catch (ActivityNotFoundException e) {
                            // Thrown when no activity can take the chooser; the user sees a toast
                            // and nothing else changes.
                            ToastHelper.show(window, 2131886292, Toast.LENGTH_SHORT);
                        }
                    }
                    return unit;
                }
        }
    }
}
