/*
 * Static helpers shared by the widget, search, translation and serialization code, with no
 * instance state of their own. AppSearch results are copied into the app's own result types:
 * toBatchResult handles batch lookups and convertSearchResult handles search hits, recursing into
 * joined hits. updateUsageWidget and updateMuaWidget each load saved widget data and refresh its
 * size from the host options when a stored dimension is zero. They then build a RemoteViews tree,
 * push it with updateAppWidget, and on the older path notify the host that collection data
 * changed. AppFunction serialization runs serializeWithContext, then serializeToAppFunctionData,
 * then getSerializableFactory. The remaining methods are thin platform wrappers, some with a
 * fallback for older runtimes.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.appsearch.AppSearchBatchResult;
import android.app.appsearch.AppSearchResult;
import android.app.appsearch.GenericDocument;
import android.app.appsearch.GetByDocumentIdRequest;
import android.app.appsearch.SearchResult;
import android.app.job.JobParameters;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.location.Location;
import android.net.NetworkRequest;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Html;
import android.text.format.DateUtils;
import android.util.LongSparseArray;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.RoundedCorner;
import android.view.View;
import android.view.autofill.AutofillId;
import android.view.translation.TranslationRequestValue;
import android.view.translation.TranslationResponseValue;
import android.view.translation.ViewTranslationRequest;
import android.view.translation.ViewTranslationResponse;
import android.widget.EdgeEffect;
import android.widget.RemoteViews;

import androidx.appsearch.safeparcel.GenericDocumentParcel;
import androidx.work.impl.background.systemjob.SystemJobService;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;
import com.lorsaza.gphone.uninstaller.widget41.mua.WidgetMUAConfWnd;
import com.lorsaza.gphone.uninstaller.widget41.mua.WidgetMUARemoteViewsSrvc;
import com.lorsaza.gphone.uninstaller.widget41.usage.WidgetUsageConfWnd;
import com.lorsaza.gphone.uninstaller.widget41.usage.WidgetUsageProvider;
import com.lorsaza.gphone.uninstaller.widget41.usage.WidgetUsageTimelineRemoteViewsSrvc;
import com.lorsaza.gphone.uninstaller.widget41.usage.WidgetUsageTopAppsRemoteViewsSrvc;
import com.lorsaza.gphone.uninstaller.wnd.AddShortcutWnd;
import com.lorsaza.gphone.uninstaller.wnd.OpenAppWnd;
import com.lorsaza.gphone.uninstaller.wnd.OpenShortcutWnd;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

/**
 * Declared abstract and holding only static members, so it is never instantiated and acts purely
 * as a namespace for the helpers below.
 */
public abstract class WidgetUtils2 {
    /**
     * Delegates directly to the platform, so a null displayCutout throws NullPointerException here
     * rather than returning null.
     */
    public static Path cutoutPath(DisplayCutout displayCutout) {
        return displayCutout.getCutoutPath();
    }

    /**
     * Builds the result in two passes over the platform batch result. Successes go first, each
     * document wrapped by ColorSpaceApi36.wrapDocument, and failures are copied second. The
     * editor's three maps then go to BatchResult. A document whose conversion throws does not
     * abort the batch; it is recorded as a failure entry under the same key.
     */
    public static BatchResult toBatchResult(
            AppSearchBatchResult appSearchBatchResult, ValueConverter valueConverter) {
        Set<Map.Entry> entries = appSearchBatchResult.getSuccesses().entrySet();
        // The editor starts with three empty maps and built set to false; built is switched on
        // only after both loops have finished adding entries.
        SettingsEditor settingsEditor = new SettingsEditor();
        settingsEditor.successes = new CompactMap(0);
        settingsEditor.failures = new CompactMap(0);
        settingsEditor.all = new CompactMap(0);
        settingsEditor.built = false;
        // Convert each successful document; a failed conversion is recorded as a failure.
        for (Map.Entry entry : entries) {
            try {
                // The cast expects every success value to be a GenericDocument; any other type
                // raises ClassCastException, which the catch below records with
                // RESULT_UNKNOWN_ERROR.
                GenericDocument
                        rawFlagValue =
                        (GenericDocument) entry.getValue();
                ValueLoader readFlagValues =
                        ColorSpaceApi36.wrapDocument(
                                rawFlagValue);
                Object id = entry.getKey();
                // resetIfBuilt is called before every putResult in this method, both here and in
                // the failure loop.
                settingsEditor.resetIfBuilt();
                settingsEditor.putResult(
                        id,
                        new ResultEntry(
                                /* result= */ AppSearchResult.RESULT_OK,
                                /* resultValue= */ readFlagValues,
                                /* errorMessage= */ null));
            } catch (Throwable e) {
                // The key is read again because the try block's local is out of scope here; the
                // entry itself is unchanged.
                Object id = entry.getKey();
                ResultEntry resultEntry;
                // A SearchException already carries an AppSearch result code, so that code and its
                // message are kept as they are instead of being mapped by exception type.
                if (e instanceof SearchException) {
                    SearchException searchException = (SearchException) e;
                    resultEntry = new ResultEntry(
                            /* result= */
                            searchException.resultCode,
                            /* resultValue= */
                            null,
                            /* errorMessage= */
                            searchException.getMessage());
                } else {
                    // Checks run in order and the first match wins, with RESULT_UNKNOWN_ERROR as
                    // the default. For example, a NullPointerException with no message becomes
                    // RESULT_INTERNAL_ERROR with the message "NullPointerException: null", because
                    // string concatenation turns a null message into the text null.
                    int resultCode = AppSearchResult.RESULT_UNKNOWN_ERROR;
                    if (e instanceof IllegalStateException || e instanceof NullPointerException) {
                        resultCode = AppSearchResult.RESULT_INTERNAL_ERROR;
                    } else if (e instanceof IllegalArgumentException) {
                        resultCode = AppSearchResult.RESULT_INVALID_ARGUMENT;
                    } else if (e instanceof IOException) {
                        resultCode = AppSearchResult.RESULT_IO_ERROR;
                    } else if (e instanceof SecurityException) {
                        resultCode = AppSearchResult.RESULT_SECURITY_ERROR;
                    }
                    resultEntry = new ResultEntry(
                            /* result= */
                            resultCode,
                            /* resultValue= */
                            null,
                            /* errorMessage= */
                            e.getClass().getSimpleName()
                                    + ": "
                                    + e.getMessage());
                }
                settingsEditor.putResult(id, resultEntry);
            }
        }
        //Add all the failed entries.
        for (Map.Entry entry :
                (Set<Map.Entry>) appSearchBatchResult.getFailures().entrySet()) {
            // Entries that AppSearch itself reported as failed keep their original result code and
            // message, and carry no value.
            Object id = entry.getKey();
            int resultCode = ((AppSearchResult) entry.getValue()).getResultCode();
            String errorMessage = ((AppSearchResult) entry.getValue()).getErrorMessage();
            settingsEditor.resetIfBuilt();
            settingsEditor.putResult(
                    id,
                    new ResultEntry(
                            /* result= */
                            resultCode,
                            /* resultValue= */
                            null,
                            /* errorMessage= */
                            errorMessage));
        }
        // Marked built only after both passes, so every success and failure is already in the maps
        // handed to BatchResult.
        settingsEditor.built = true;
        return new BatchResult(
                (CompactMap) settingsEditor.successes,
                (CompactMap) settingsEditor.failures,
                (CompactMap) settingsEditor.all);
    }

    /**
     * Only Exception subclasses are caught, so errors such as ExceptionInInitializerError from a
     * failing static initializer still propagate. If Errors.fail returns instead of throwing, the
     * caller receives null.
     */
    public static Class loadClass(String str) {
        try {
            return Class.forName(str);
        } catch (Exception unused) {
            Errors.fail("Unable to find class ".concat(str));
            return null;
        }
    }

    /**
     * Copies one platform hit into a SearchResultBuilder in a fixed order: document, ranking
     * signal, match infos, joined results, then scores and extras. It then builds the immutable
     * SearchResultEntry from the builder's fields. A bad match range makes the whole conversion
     * return null, not just skip that match.
     */
    public static SearchResultEntry convertSearchResult(SearchResult searchResult) {
        String packageName;
        ValueLoader document = ColorSpaceApi36.wrapDocument(searchResult.getGenericDocument());
        packageName = searchResult.getPackageName();
        String databaseName = searchResult.getDatabaseName();
        SearchResultBuilder searchResultEntry =
                new SearchResultBuilder(
                        packageName, databaseName);
        searchResultEntry.resetIfBuilt();
        searchResultEntry.document = document;
        double rankingSignal = searchResult.getRankingSignal();
        searchResultEntry.resetIfBuilt();
        searchResultEntry.rankingSignal = rankingSignal;
        List<SearchResult.MatchInfo> matchInfos = searchResult.getMatchInfos();
        for (SearchResult.MatchInfo matchInfo : matchInfos) {
            String propertyPath = matchInfo.getPropertyPath();
            // Defaults used below SDK 33, where the match-info flags are not read; both values
            // stay -1.
            MatchFlagPair flags = new MatchFlagPair(-1, -1);
            // The exact-match range must satisfy start <= end. For example, start 5 with end 3
            // fails and abandons the whole result, including any matches already added.
            int join = matchInfo.getExactMatchRange().getStart();
            int forNestedResult = matchInfo.getExactMatchRange().getEnd();
            if (join > forNestedResult) {
                Errors.fail("Start point must be less than or equal to end point");
                return null;
            }
            // The snippet range is validated the same way as the exact range, independently of it.
            int grammar = matchInfo.getSnippetRange().getStart();
            int forEnhancedQuery = matchInfo.getSnippetRange().getEnd();
            if (grammar > forEnhancedQuery) {
                Errors.fail("Start point must be less than or equal to end point");
                return null;
            }
            // Flags are only read from SDK 33 upward; on older releases the -1 defaults are passed
            // through unchanged.
            if (Build.VERSION.SDK_INT >= 33) {
                flags = new MatchFlagPair(MatchFlags.getFirstFlag(matchInfo),
                        MatchFlags.getSecondFlag(matchInfo));
            }

            // The key is built from the same four offsets that are also stored separately in the
            // MatchInfoEntry.
            PropertyKey propertyKey =
                    new PropertyKey(
                            join, forNestedResult,
                            grammar, forEnhancedQuery);

            searchResultEntry.addMatch(
                    new MatchInfoEntry(
                            propertyPath,
                            join,
                            forNestedResult,
                            (flags.first),
                            (flags.second),
                            grammar,
                            forEnhancedQuery,
                            propertyKey));
        }

        // Joined results are only read from SDK 34 upward. Each one is converted by a recursive
        // call, so nesting depth follows the depth of the joined results.
        if (Build.VERSION.SDK_INT >= 34) {
            List<SearchResult> joinedResults =
                    SearchResultUtils.getJoinedResults(
                            searchResult);
            for (SearchResult searchResult2 : joinedResults) {
                SearchResultEntry nestedResult = convertSearchResult(searchResult2);
                searchResultEntry.resetIfBuilt();
                searchResultEntry.joinedResults.add(nestedResult);
            }
        }

        // Scores are copied in their original order. The extras lookup is wrapped in a
        // NoSuchMethodError catch, so a runtime lacking that method simply leaves the extras unset
        // while keeping the scores.
        if (SearchFeatures.isScoresSupported()) {
            List<Double> scores = ScoreUtils.getScores(searchResult);
            for (Double d : scores) {
                searchResultEntry.resetIfBuilt();
                searchResultEntry.scores.add(d);
            }

            try {
                searchResultEntry.setExtras(ScoreUtils.getExtras(searchResult));
            } catch (NoSuchMethodError unused) {
            }
        }

        searchResultEntry.built = true;
        // The builder's document was set from the wrapped GenericDocument at the start; only its
        // parcel form goes into the final entry.
        GenericDocumentParcel documentParcel = searchResultEntry.document.documentParcel;
        return new SearchResultEntry(
                documentParcel,
                searchResultEntry.matchInfos,
                searchResultEntry.packageName,
                searchResultEntry.databaseName,
                searchResultEntry.rankingSignal,
                searchResultEntry.joinedResults,
                searchResultEntry.scores,
                searchResultEntry.extras);
    }

    /**
     * Arguments pass straight through in Canvas.drawGlyphs order: glyph ids and their start
     * offset, then an array of x/y position pairs and its start offset, then the glyph count, font
     * and paint.
     */
    public static void drawGlyphRun(Canvas canvas, int[] iArr, int i, float[] fArr, int i2, int i3, Font font, Paint paint) {
        canvas.drawGlyphs(iArr, i, fArr, i2, i3, font, paint);
    }

    /**
     * Returns true whenever DeviceFeatures2.isSApiLevel is false, so exact alarms are treated as
     * allowed there. Otherwise the AlarmManager decides, and a missing service reports false.
     */
    public static boolean canScheduleAlarms() {
        SchedulerState state = SchedulerState.INSTANCE;
        Context instance = PlaceUtils.getInstance();
        if (DeviceFeatures2.isSApiLevel(instance)) {
            AlarmManager alarmManager = instance.getSystemService(AlarmManager.class);
            if (alarmManager == null) {
                return false;
            }
            return alarmManager.canScheduleExactAlarms();
        }
        return true;
    }

    /**
     * The last argument is the stable id that lets the host match this child across updates
     * instead of recreating it.
     */
    public static void addStableView(RemoteViews remoteViews, int i, RemoteViews remoteViews2, int i2) {
        remoteViews.addStableView(i, remoteViews2, i2);
    }

    /**
     * Returns null in three cases: below SDK 31, when the display has no corner at the requested
     * position, or when the reported position is outside 0..3.
     */
    public static RoundedCornerInfo getRoundedCornerInfo(Display display, int cornerPosition) {
        //This method is only available on SDK 31 and higher.
        if (Build.VERSION.SDK_INT < 31) {
            return null;
        }
        RoundedCorner roundedCorner = display.getRoundedCorner(cornerPosition);
        if (roundedCorner == null) {
            return null;
        }
        int roundedCornerPosition;
        // Positions 0 to 3 are the platform's top-left, top-right, bottom-right and bottom-left
        // constants; they are copied unchanged, and any other value goes to Errors.fail.
        int position = roundedCorner.getPosition();
        if (position == 0) {
            roundedCornerPosition = 0;
        } else if (position == 1) {
            roundedCornerPosition = 1;
        } else if (position == 2) {
            roundedCornerPosition =2;
        } else if (position == 3) {
            roundedCornerPosition =3;
        } else {
            Errors.fail(StringUtils3.concatIntPrefix(position, "Invalid position: "));
            return null;
        }

        return new RoundedCornerInfo(
                roundedCornerPosition, roundedCorner.getRadius(), roundedCorner.getCenter());
    }

    /**
     * Rebuilds the whole usage widget from saved settings and current usage totals, then pushes it
     * to the host. The layout, the summary text, the progress bars and which collections are shown
     * all depend on the widget's row and column count and its mode.
     */
    public static void updateUsageWidget(Context context, AppWidgetManager appWidgetManager, int widgetId) {
        Bundle options;
        WidgetData data = WidgetData.load(context, widgetId);
        // A zero in any stored dimension means the size was never recorded, so it is read from the
        // host options; updateWidgetSizeFromOptions also recomputes rows and columns.
        if (data.minWidth == 0 || data.minHeight == 0 || data.maxWidth == 0 || data.maxHeight == 0) {
            options = appWidgetManager.getAppWidgetOptions(widgetId);
            if (options != null) {
                updateWidgetSizeFromOptions(context, data, options);
            }
        }
        // Any widget one cell high or one cell wide uses the compact layout, which has no timeline
        // or top-apps lists.
        boolean compactLayout = data.rows <= 1 || data.columns <= 1;
        int layoutRes = compactLayout ? R.layout.widget_usage : R.layout.widget_usage_full;
        RemoteViews views = new RemoteViews(context.getPackageName(), layoutRes);
        // A background with zero alpha switches the summary and lists to a plain color instead of
        // the dark button drawable.
        boolean isTransparent = Color.alpha(data.bgColor) == 0;
        views.setInt(R.id.widget_container, "setBackgroundColor", data.bgColor);

        long totalMillis = AppCursor.getTotalUsageMillis(context);

        AppUsageSettings usageSettings = PrefsWnd.usageSettings;
        // When a limit setting is disabled, the limit becomes the type's MAX_VALUE. That value
        // works as a marker for no limit in the progress-bar checks below.
        long maxTotalMillis = AppUsageSettings.isHighTotalUsageEnabled(context)
                ? AppUsageSettings.getHighTotalUsageTimeMillis() : Long.MAX_VALUE;

        int totalCount = CheckPhoneQuery.countCheckPhones(context);

        int maxTotalCount = AppUsageSettings.isHighPhoneCheckEnabled(context)
                ? AppUsageSettings.getHighPhoneCheckCount() : Integer.MAX_VALUE;

        StringBuilder sb = new StringBuilder(DateUtil
                .formatElapsedSpan(context, totalMillis, data.columns >= 4 ? 0 : 1, 2));
        // In the HTML passed to fromHtml, the numeric entity renders as a '#' sign, so a widget
        // two or more columns wide shows the phone-check count after the elapsed time.
        if (data.columns >= 2) {
            sb.append(", &#35;");
            sb.append(totalCount);
        }
        views.setTextViewText(R.id.widget_summary, Html.fromHtml(sb.toString(), Html.FROM_HTML_MODE_LEGACY));

        views.setTextColor(R.id.widget_summary, data.textColor);
        if (isTransparent) {
            // The color literal has no alpha byte, so this background ends up fully transparent.
            views.setInt(R.id.widget_summary, "setBackgroundColor", 0x303030);
        } else {
            views.setInt(R.id.widget_summary, "setBackgroundResource", R.drawable.btn_dark);
        }
        int shortcutState = OpenShortcutWnd.NONE_VALUE;
        Intent intent = new Intent(context, OpenShortcutWnd.class);
        intent.setAction("android.intent.action.VIEW");
        // Writing the intent's own URI into its data makes each intent distinct under
        // Intent.filterEquals, so PendingIntents built from otherwise similar intents are not
        // merged.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra(AddShortcutWnd.EXTRA_TYPE, 1);
        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
        views.setOnClickPendingIntent(R.id.widget_summary, PendingIntentFactory.createActivity(context, 0, intent, 0));
        // A zero limit is excluded as well as the no-limit marker, which also keeps the division
        // below from using zero. For example, 5,400,000 ms used against a 7,200,000 ms limit gives
        // 75, and any overrun is capped at 100.
        boolean hasTotalLimit = maxTotalMillis != Long.MAX_VALUE && maxTotalMillis != 0;
        if (hasTotalLimit) {
            views.setViewVisibility(R.id.widget_total_pb, View.VISIBLE);
            views.setProgressBar(R.id.widget_total_pb, 100, Math.min((int) (totalMillis / (double) maxTotalMillis * 100), 100), false);
            RemoteViewsTint.tintProgress(views, R.id.widget_total_pb, ColorStateList.valueOf(data.textColor));
            RemoteViewsTint.tintProgressBackground(views, R.id.widget_total_pb, ColorStateList.valueOf(data.textColor));
        } else {
            views.setViewVisibility(R.id.widget_total_pb, View.GONE);
        }
        // The phone-check bar also needs at least two columns, matching the summary text, which
        // only shows the count from two columns up.
        boolean hasCountLimit = data.columns >= 2 && maxTotalCount != Integer.MAX_VALUE && maxTotalCount != 0;
        if (hasCountLimit) {
            views.setViewVisibility(R.id.widget_phone_pb, View.VISIBLE);
            views.setProgressBar(R.id.widget_phone_pb, 100, Math.min((int) (totalCount / (double) maxTotalCount * 100), 100), false);
            RemoteViewsTint.tintProgress(views, R.id.widget_phone_pb, ColorStateList.valueOf(data.textColor));
            RemoteViewsTint.tintProgressBackground(views, R.id.widget_phone_pb, ColorStateList.valueOf(data.textColor));
        } else {
            views.setViewVisibility(R.id.widget_phone_pb, View.GONE);
        }

        // The divider appears only when both bars show; their shared container appears when either
        // does.
        views.setViewVisibility(R.id.widget_divider, hasTotalLimit && hasCountLimit ? View.VISIBLE : View.GONE);
        views.setViewVisibility(R.id.widget_pb, hasTotalLimit || hasCountLimit ? View.VISIBLE : View.GONE);

        if (data.shadow) {
            views.setViewVisibility(R.id.widget_shadow, View.VISIBLE);
            // Shadow alpha is 1.3 times the background alpha, capped at 80. A background alpha of
            // 40 gives 52, while 200 gives 260 and is capped to 80. It is then combined with a
            // grey RGB.
            int alpha = Math.min((int) (Color.alpha(data.bgColor) * 1.3f), 80);
            views.setInt(R.id.widget_shadow, "setBackgroundColor", (alpha << 24) | 0x303030);
        } else {
            views.setViewVisibility(R.id.widget_shadow, View.GONE);
        }

        PorterDuff.Mode mode = PorterDuff.Mode.MULTIPLY;
        RemoteViewsTint.tintImage(views, R.id.widget_tl, data.textColor);
        RemoteViewsTint.tintImage(views, R.id.widget_br, data.textColor);

        if (data.columns <= 1) {
            views.setViewVisibility(R.id.widget_timeline_title, View.GONE);
        } else {
            long now = System.currentTimeMillis();
            // Two columns show only the abbreviated time; three or more also show the date and
            // year.
            String timeline = data.columns == 2 ? DateUtils.formatDateTime(context, now,
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_ALL)
                    : DateUtils.formatDateTime(context, now,
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE
                            | DateUtils.FORMAT_ABBREV_ALL);
            views.setTextViewText(R.id.widget_timeline_title, timeline);
            views.setTextColor(R.id.widget_timeline_title, reduceAlpha(data.textColor));
            views.setViewVisibility(R.id.widget_timeline_title, View.VISIBLE);
        }

        // Only the full layout holds the collections. Mode 0 shows both lists, mode 1 only the
        // timeline and mode 2 only top apps.
        if (!compactLayout) {
            if (data.mode == 0 || data.mode == 1) {
                // On this branch the items are built in-process as RemoteCollectionItems instead
                // of going through a RemoteViewsService. The view type count is set to the item
                // count, so each row may use its own layout.
                if (DeviceFeatures2.isAndroid15OrLater()) {
                    UsageItemsLoader rv = new UsageItemsLoader(context, widgetId, (byte) 3);
                    rv.reload();

                    RemoteViews.RemoteCollectionItems.Builder builder = BuilderFactory.create();
                    // All reads of the loader happen while holding rv.extra. The inner
                    // synchronized block on the same object is reentrant in Java and does not
                    // block.
                    synchronized (rv.extra) {
                        builder.setHasStableIds(true);
                        builder.setViewTypeCount(rv.currentHour());
                        for (int i = 0, count = rv.currentHour(); i < count; ++i) {
                            long hash;
                            synchronized (rv.extra) {
                                // Each hour row's stable id is the start of that hour counted back
                                // from now, or 0 when the loader has no data.
                                hash = rv.text != null ? TaggedValue2.getStartOfHoursAgoMillis(i) : 0;
                            }
                            builder.addItem(hash, rv.buildView(i));
                        }
                    }
                    views.setRemoteAdapter(R.id.widget_timeline, builder.build());
                } else {
                    // Older path: the host binds to the service, which builds the rows itself; the
                    // widget id travels in the intent extras.
                    Intent serviceIntent = new Intent(context, WidgetUsageTimelineRemoteViewsSrvc.class);
                    serviceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
                    serviceIntent.setData(Uri.parse(serviceIntent.toUri(Intent.URI_INTENT_SCHEME)));
                    views.setRemoteAdapter(R.id.widget_timeline, serviceIntent);
                }

                intent = new Intent(context, WidgetUsageProvider.class);
                intent.setAction(WidgetUsageProvider.ACTION_TIMELINE_ITEM_CLICKED);
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
                intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
                // FLAG_MUTABLE is added from S upward because a template PendingIntent must be
                // mutable for the per-row fill-in intents to be merged into it.
                views.setPendingIntentTemplate(R.id.widget_timeline,
                        PendingIntent.getBroadcast(context,
                                0, intent,
                                DeviceFeatures2.isSOrLater() ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT));
                if (isTransparent) {
                    views.setInt(R.id.widget_timeline, "setBackgroundColor", 0x303030);
                } else {
                    views.setInt(R.id.widget_timeline, "setBackgroundResource", R.drawable.btn_dark);
                }
                views.setViewVisibility(R.id.widget_timeline, View.VISIBLE);
            } else {
                views.setViewVisibility(R.id.widget_timeline, View.GONE);
            }
            if (data.mode == 0 || data.mode == 2) {
                if (DeviceFeatures2.isAndroid15OrLater()) {
                    UsageItemsLoader rv = new UsageItemsLoader(context, widgetId, (byte) 4);
                    rv.reload();

                    RemoteViews.RemoteCollectionItems.Builder builder = BuilderFactory.create();
                    synchronized (rv.extra) {
                        builder.setHasStableIds(true);
                        // With no loaded cache or text, the count is 0, giving an empty list
                        // rather than touching a missing TopAppsList.
                        builder.setViewTypeCount(rv.cache != null && rv.text != null
                                ? ((TopAppsList) rv.text).itemCount : 0);
                        for (int i = 0, count = rv.cache != null && rv.text != null
                                ? ((TopAppsList) rv.text).itemCount : 0; i < count; ++i) {
                            builder.addItem(rv.itemHash(i), rv.buildView(i));
                        }
                    }
                    views.setRemoteAdapter(R.id.widget_top_apps, builder.build());
                } else {
                    Intent serviceIntent = new Intent(context, WidgetUsageTopAppsRemoteViewsSrvc.class);
                    serviceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
                    serviceIntent.setData(Uri.parse(serviceIntent.toUri(Intent.URI_INTENT_SCHEME)));
                    views.setRemoteAdapter(R.id.widget_top_apps, serviceIntent);
                }

                Intent topAppsIntent = new Intent(context, WidgetUsageProvider.class);
                topAppsIntent.setAction(WidgetUsageProvider.ACTION_TOP_APPS_ITEM_CLICKED);
                topAppsIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
                topAppsIntent.setData(Uri.parse(topAppsIntent.toUri(Intent.URI_INTENT_SCHEME)));
                views.setPendingIntentTemplate(R.id.widget_top_apps,
                        PendingIntent.getBroadcast(context,
                                0, topAppsIntent,
                                DeviceFeatures2.isSOrLater() ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT));
                if (isTransparent) {
                    views.setInt(R.id.widget_top_apps, "setBackgroundColor", 0x303030);
                } else {
                    views.setInt(R.id.widget_top_apps, "setBackgroundResource", R.drawable.btn_dark);
                }
                views.setViewVisibility(R.id.widget_top_apps, View.VISIBLE);
            } else {
                views.setViewVisibility(R.id.widget_top_apps, View.GONE);
            }
            // The container wrapping both lists is shown only in mode 0, where both lists are
            // visible.
            views.setViewVisibility(R.id.widget_timeline_collection,
                    data.mode == 0 ? View.VISIBLE : View.GONE);
        }

        //Setup config button.
        intent = new Intent(context, WidgetUsageConfWnd.class);
        // The config button opens the configuration activity for this widget id; the URI in the
        // data keeps the PendingIntent unique per widget.
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
        views.setOnClickPendingIntent(R.id.widget_conf, PendingIntentFactory.createActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        // The host receives the finished views before the data-change notifications below, so the
        // adapters it refreshes are already attached.
        appWidgetManager.updateAppWidget(widgetId, views);
        // Only the service-based path needs explicit notifications; the in-process collections
        // already carry their rows in the pushed views.
        if (!compactLayout) {
            // Older versions use remote adapter services, so their data has to be refreshed explicitly.
            if ((data.mode == 0
                    || data.mode == 1)
                    && !DeviceFeatures2.isAndroid15OrLater()) {
                // The optional delay blocks the calling thread. An interruption ends the wait
                // early, and the notification is still sent.
                if (AppWidgetIdsProvider.refreshDelayMillis > 0) {
                    try {
                        Thread.sleep(AppWidgetIdsProvider.refreshDelayMillis);
                    } catch (InterruptedException ignored) {
                    }
                }
                appWidgetManager.notifyAppWidgetViewDataChanged(widgetId, R.id.widget_timeline);
            }
            if ((data.mode == 0
                    || data.mode == 2)
                    && !DeviceFeatures2.isAndroid15OrLater()) {
                if (AppWidgetIdsProvider.refreshDelayMillis > 0) {
                    try {
                        Thread.sleep(AppWidgetIdsProvider.refreshDelayMillis);
                    } catch (InterruptedException ignored) {
                    }
                }
                appWidgetManager.notifyAppWidgetViewDataChanged(widgetId, R.id.widget_top_apps);
            }
        }
    }

    /**
     * Looks up an AppFunction serializer in two steps. First it checks
     * SerializerRegistry.factories by the class's simple name and invokes the provider found
     * there. If that yields nothing, it reflectively loads a factory class in the same package,
     * named from "$", the class's short name and "Factory", and calls its no-argument constructor.
     */
    public static AppFunctionSerializer getSerializableFactory(Class cls) {
        FactoryProvider provider = (FactoryProvider) SerializerRegistry.factories.get(cls.getSimpleName());
        AppFunctionSerializer serializerFactory;
        if (provider != null) {
            serializerFactory = (AppFunctionSerializer) provider.invoke();
        } else {
            serializerFactory = null;
        }
        if (serializerFactory != null) {
            return serializerFactory;
        }
        String className = cls.getName();
        // The short name is the part after the dot found by StringSearch.lastIndexOf; when no dot
        // is found, the full name is used.
        int lastDot = StringSearch.lastIndexOf(className, '.', 0, 6);
        if (lastDot != -1) {
            className = className.substring(lastDot + 1, className.length());
        }
        String factoryName = StringUtils3.concat3("$", className, "Factory");
        String packageName = cls.getPackageName();
        try {
            Class<?> factoryClass = Class.forName(packageName + "." + factoryName);
            Constructor<?> constructor = factoryClass.getDeclaredConstructor();
            Object factoryObj = constructor.newInstance();
            return (AppFunctionSerializer) factoryObj;
        } catch (Exception e) {
            // Any reflection failure is reported through throwIllegalArgument; null is returned
            // only if that call does not throw.
            AppFunctionSerializerFactory.throwIllegalArgument(cls, "Unable to create AppFunctionSerializableFactory for ");
            return null;
        }
    }

    /**
     * Stop reasons 1 through 15 are passed through unchanged. Anything else, such as 0 or 16,
     * becomes -512, so callers only ever see a value from that known range or the single fallback.
     */
    public static int sanitizeStopReason(JobParameters jobParameters) {
        int jobStopReason = jobParameters.getStopReason();
        int serviceState = SystemJobService.鱘;
        switch (jobStopReason) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                return jobStopReason;
            default:
                return -512;
        }
    }

    public static void setNoAuthRequired(Notification.Action.Builder builder) {
        builder.setAuthenticationRequired(false);
    }

    /**
     * Uses the application context, so the launched work does not keep a caller Activity alive.
     * The only difference from scheduleBackgroundWorkAlt is the byte tag, 19 here and 20 there,
     * passed to ScheduleJobsLambda.
     */
    public static void scheduleBackgroundWork(Context context) {
        Context applicationContext = context.getApplicationContext();
        CoroutineLauncher.launch(
                DispatcherHolder.scope,
                DispatcherDefaults.DEFAULT_DISPATCHER, 0,
                new ScheduleJobsLambda(applicationContext, null, (byte) 19), 2);
    }

    public static void scheduleBackgroundWorkAlt(Context context) {
        Context applicationContext = context.getApplicationContext();
        CoroutineLauncher.launch(
                DispatcherHolder.scope,
                DispatcherDefaults.DEFAULT_DISPATCHER, 0,
                new ScheduleJobsLambda(applicationContext, null, (byte) 20), 2);
    }

    /**
     * Compares the four bounds with the stored ones before overwriting them, so the return value
     * reports whether the widget was resized. Cell sizes are copied but do not count toward that
     * result. updateLayout runs after all fields are set.
     */
    public static boolean updateMuaSizeFromOptions(Context context, MuaWidgetData data, Bundle options) {
        WidgetSize widgetSize = new WidgetSize(options);
        int minWidth = widgetSize.minWidth;
        boolean sizeChanged = minWidth != data.minWidth
                || widgetSize.maxWidth != data.maxWidth
                || widgetSize.minHeight != data.minHeight
                || widgetSize.maxHeight != data.maxHeight;
        data.cellWidth = widgetSize.cellWidth;
        data.cellHeight = widgetSize.cellHeight;
        data.minWidth = minWidth;
        data.maxWidth = widgetSize.maxWidth;
        data.minHeight = widgetSize.minHeight;
        data.maxHeight = widgetSize.maxHeight;
        data.updateLayout(context);
        return sizeChanged;
    }

    /**
     * The third argument goes into the constructor's view-id slot, used on the platform versions
     * that accept it.
     */
    public static RemoteViews createRemoteViews(int layoutId, int appWidgetId, String packageName) {
        return new RemoteViews(packageName, layoutId, appWidgetId);
    }

    /**
     * The map pairs widget sizes with layouts, letting the host pick the layout that fits the
     * current size.
     */
    public static RemoteViews createRemoteViewsFromMap(Map map) {
        return new RemoteViews(map);
    }

    /**
     * Returns null below SDK 31, when the adjustment is undefined (Integer.MAX_VALUE) or zero, or
     * when no typeface is given. Otherwise the adjusted weight is clamped to 1..1000. For example,
     * 400 + 300 gives 700, while 900 + 300 is clamped to 1000.
     */
    public static Typeface createWeightedTypeface(Configuration configuration, Typeface typeface) {
        if (Build.VERSION.SDK_INT >= 31) {
            int fontWeightAdjustment = ApiCompat.getFontWeightAdjustment(configuration);
            if (fontWeightAdjustment == Integer.MAX_VALUE
                    || fontWeightAdjustment == 0
                    || typeface == null) {
                return null;
            }
            return Typeface.create(
                    typeface,
                    IntClamp.clamp(
                            typeface.getWeight() + ApiCompat.getFontWeightAdjustment(configuration), 1,
                            1000),
                    typeface.isItalic());
        }
        return null;
    }

    public static final String buildVariationSettings(FontVariationSettings settings, Context context) {
        List list = settings.settings;
        DensityWithConverter densityWithConverter = CommonUtils3.densityInfoOf(context);
        // An undefined adjustment is treated as zero here, so that case follows the plain join
        // branch below.
        int fontWeightAdjustment =
                Build.VERSION.SDK_INT >= 31
                        && ApiCompat
                        .getFontWeightAdjustment(context.getResources().getConfiguration())
                        != Integer.MAX_VALUE
                        ? ApiCompat.getFontWeightAdjustment(context.getResources().getConfiguration())
                        : 0;
        // With no adjustment, each setting is formatted by SettingTransform using the context's
        // density and the results are joined into one string.
        if (fontWeightAdjustment == 0) {
            return ListStringsKt.joinToString(
                    list,
                    null,
                    new SettingTransform(densityWithConverter, (byte) 9),
                    31);
        } else if (list.size() <= 0) {
            // This branch runs only for an empty list, so the prefix below is always empty. For
            // example, an adjustment of 300 gives the string 'wght' 700.0, since a float is
            // appended with its decimal part.
            float clamp = FloatClamp.clamp(fontWeightAdjustment + 400.0F, 1.0F, 1000.0F);
            StringBuilder sb = new StringBuilder();
            sb.append(list.isEmpty() ? "" : ",");
            sb.append("'wght' ");
            sb.append(clamp);
            return sb.toString();
        } else {
            // A non-empty list combined with a weight adjustment is not supported and goes to
            // Failures.throwUnsupported.
            Failures.throwUnsupported();
            return null;
        }
    }

    /**
     * Uses RemoteViews units where 0 means pixels and 1 means dp. Width -2 is WRAP_CONTENT, -1 is
     * MATCH_PARENT, and 0 px is used for ConstrainedSize. The type checks come before the equality
     * check against SizeSpecs.MATCH_PARENT, and any other size goes to Failures.throwUnexpected.
     */
    public static void applyLayoutWidth(RemoteViews remoteViews, int viewId, LayoutSize layoutSize) {
        if (layoutSize instanceof WrapContentSize) {
            remoteViews.setViewLayoutWidth(viewId, -2.0F, 0);
        } else if (layoutSize instanceof ConstrainedSize) {
            remoteViews.setViewLayoutWidth(viewId, 0.0F, 0);
        } else if (layoutSize instanceof FixedDpSize) {
            remoteViews.setViewLayoutWidth(viewId, ((FixedDpSize) layoutSize).value, 1);
        } else if (layoutSize instanceof ItemIdHolder) {
            remoteViews.setViewLayoutWidthDimen(viewId, ((ItemIdHolder) layoutSize).value);
        } else if (layoutSize.equals(SizeSpecs.MATCH_PARENT)) {
            remoteViews.setViewLayoutWidth(viewId, -1.0F, 0);
        } else {
            Failures.throwUnexpected();
        }
    }

    /**
     * Same mapping as applyLayoutWidth, applied to the view's height instead of its width.
     */
    public static void applyLayoutHeight(RemoteViews remoteViews, int viewId, LayoutSize layoutSize) {
        if (layoutSize instanceof WrapContentSize) {
            remoteViews.setViewLayoutHeight(viewId, -2.0F, 0);
        } else if (layoutSize instanceof ConstrainedSize) {
            remoteViews.setViewLayoutHeight(viewId, 0.0F, 0);
        } else if (layoutSize instanceof FixedDpSize) {
            remoteViews.setViewLayoutHeight(viewId, ((FixedDpSize) layoutSize).value, 1);
        } else if (layoutSize instanceof ItemIdHolder) {
            remoteViews.setViewLayoutHeightDimen(viewId, ((ItemIdHolder) layoutSize).value);
        } else if (layoutSize.equals(SizeSpecs.MATCH_PARENT)) {
            remoteViews.setViewLayoutHeight(viewId, -1.0F, 0);
        } else {
            Failures.throwUnexpected();
        }
    }

    /**
     * Outline clipping is switched on first so that the preferred radius actually rounds the view.
     * Only a dp value or a dimension resource can supply a radius; other sizes are reported
     * through ErrorReporter, and SDK levels below 31 are rejected.
     */
    public static void applyOutlineRadius(RemoteViews remoteViews, int viewId, LayoutSize layoutSize) {
        if (Build.VERSION.SDK_INT >= 31) {
            remoteViews.setBoolean(viewId, "setClipToOutline", true);
            if (layoutSize instanceof FixedDpSize) {
                remoteViews.setViewOutlinePreferredRadius(
                        viewId, ((FixedDpSize) layoutSize).value, 1);
            } else if (layoutSize instanceof ItemIdHolder) {
                remoteViews.setViewOutlinePreferredRadiusDimen(
                        viewId, ((ItemIdHolder) layoutSize).value);
            } else {
                ErrorReporter.reportValueError(
                        layoutSize.getClass().getCanonicalName(),
                        "Rounded corners should not be ");
            }
        } else {
            Errors.failArgument("setClipToOutline is only available on SDK 31 and higher");
        }
    }

    /**
     * ids and itemViews are parallel arrays, so item i pairs ids[i] with itemViews[i]; an
     * itemViews array shorter than ids throws ArrayIndexOutOfBoundsException.
     */
    public static void setCollectionItems(RemoteViews remoteViews, int viewId, CollectionItemsSpec collectionItemsSpec) {
        RemoteViews.RemoteCollectionItems.Builder builder =
                new RemoteViews.RemoteCollectionItems.Builder()
                        .setHasStableIds(collectionItemsSpec.hasStableIds)
                        .setViewTypeCount(collectionItemsSpec.viewTypeCount);
        long[] ids = collectionItemsSpec.ids;
        for (int i = 0; i < ids.length; i++) {
            builder.addItem(ids[i], collectionItemsSpec.itemViews[i]);
        }
        remoteViews.setRemoteAdapter(viewId, builder.build());
    }

    public static boolean isMockLocation(Location location) {
        return location.isMock();
    }

    /**
     * Rebuilds the MUA widget. Saved data is read from the "widget_mua" preferences, with size
     * refreshed from the host options if no cell size is stored. buttonSize picks among the three
     * layouts: 1, 2, or any other value. The rest mirrors the usage widget: a list source, a click
     * template, tinting, a config button and a shadow, then the push and, on the older path, a
     * data-change notification.
     */
    public static void updateMuaWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        MuaWidgetData load = MuaWidgetData.load(context.getSharedPreferences("widget_mua", Context.MODE_PRIVATE), appWidgetId);
        if (load.cellWidth == 0 || load.cellHeight == 0) {
            Bundle appWidgetOptions = appWidgetManager.getAppWidgetOptions(appWidgetId);
            if (appWidgetOptions != null) {
                updateMuaSizeFromOptions(context, load, appWidgetOptions);
            }
        }
        int layoutId = load.buttonSize == 1 ? R.layout.widget_mua2
                : load.buttonSize == 2 ? R.layout.widget_mua3
                : R.layout.widget_mua;
        RemoteViews views = new RemoteViews(context.getPackageName(), layoutId);
        views.setInt(R.id.widget_container, "setBackgroundColor", load.bgColor);
        if (DeviceFeatures2.isAndroid15OrLater()) {
            // The loader is reloaded and read under rv.lock. The nested synchronized blocks on the
            // same lock are reentrant, and the item count is read once for the view type count and
            // once for the loop bound.
            MuaItemsLoader rv = new MuaItemsLoader(context, appWidgetId);
            synchronized (rv.lock) {
                rv.reload();
            }
            RemoteViews.RemoteCollectionItems.Builder builder = BuilderFactory.create();
            synchronized (rv.lock) {
                builder.setHasStableIds(true);
                int size;
                synchronized (rv.lock) {
                    size = ((ArrayList) rv.items).size();
                }
                builder.setViewTypeCount(size);
                int count;
                synchronized (rv.lock) {
                    count = ((ArrayList) rv.items).size();
                }
                for (int i = 0; i < count; ++i) {
                    builder.addItem(rv.itemId(i), rv.itemView(i));
                }
            }
            views.setRemoteAdapter(R.id.widget_mua_list, builder.build());
        } else {
            Intent intent = new Intent(context, WidgetMUARemoteViewsSrvc.class);
            // The service path must receive the button size itself, because it builds the rows
            // separately from this method.
            intent.putExtra("btn_size", load.buttonSize);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
            views.setRemoteAdapter(R.id.widget_mua_list, intent);
        }
        int openAppState = OpenAppWnd.DEFAULT_ZERO;
        Intent intent = new Intent(context, OpenAppWnd.class);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
        // Row clicks launch OpenAppWnd with each row's fill-in intent. The template must be
        // mutable from S upward for those extras to be merged in.
        views.setPendingIntentTemplate(R.id.widget_mua_list,
                PendingIntent.getActivity(context,
                        -1, intent,
                        DeviceFeatures2.isSOrLater()
                                ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT));
        PorterDuff.Mode mode = PorterDuff.Mode.MULTIPLY;
        RemoteViewsTint.tintImage(views, R.id.widget_tl, load.tintColor);
        RemoteViewsTint.tintImage(views, R.id.widget_br, load.tintColor);
        intent = new Intent(context, WidgetMUAConfWnd.class);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
        views.setOnClickPendingIntent(R.id.widget_conf, PendingIntentFactory.createActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        if (load.shadow) {
            views.setViewVisibility(R.id.widget_shadow, View.VISIBLE);
            int alpha = Math.min((int) (Color.alpha(load.bgColor) * 1.3f), 80);
            views.setInt(R.id.widget_shadow, "setBackgroundColor", (alpha << 24) | 0x303030);
        } else {
            views.setViewVisibility(R.id.widget_shadow, View.GONE);
        }
        appWidgetManager.updateAppWidget(appWidgetId, views);
        // The older path waits a fixed 300 ms on the calling thread before telling the host to
        // re-query the list service.
        if (!DeviceFeatures2.isAndroid15OrLater()) {
            int maxIds = AppWidgetIdsProvider.maxIds;
            try {
                Thread.sleep(300L);
            } catch (InterruptedException ignored) {
            }
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.widget_mua_list);
        }
    }

    /**
     * Builds the string from the "property/" prefix and the given name via StringUtils3.concat2.
     */
    public static String propertyPath(String name) {
        return StringUtils3.concat2("property/", name);
    }

    /**
     * Each response's "android:text" value is routed to the callback stored with its entry. The
     * lookup goes from the sparse-array key, through the session results, to the
     * SuggestionKeys.SUGGESTION_KEY holder. A null at any step skips that entry without stopping
     * the loop, and casting the long key to int keeps only its low 32 bits.
     */
    public static void applyTranslationResponses(TranslationSession translationSession, LongSparseArray longSparseArray) {
        for (int i = 0, size = longSparseArray.size(); i < size; ++i) {
            long key = longSparseArray.keyAt(i);
            ViewTranslationResponse response = (ViewTranslationResponse) longSparseArray.get(key);
            if (response == null) {
                continue;
            }
            TranslationResponseValue translatedText = response.getValue("android:text");
            if (translatedText == null) {
                continue;
            }
            CharSequence text = translatedText.getText();
            if (text == null) {
                continue;
            }

            ResultPair value = (ResultPair) translationSession.getResults().get(
                    (int) key);
            if (value == null || value.first == null) {
                continue;
            }
            TranslationCallbackHolder holder = (TranslationCallbackHolder) value.first.flags.values.get(
                    SuggestionKeys.SUGGESTION_KEY);
            if (holder == null) {
                continue;
            }
            TranslationHandler callback = (TranslationHandler) holder.callback;
            if (callback != null) {
                callback.invoke(new AnnotatedText(text.toString()));
            }
        }
    }

    /**
     * Each virtual id becomes one request for the session's view, carrying that entry's text lines
     * joined with newlines under "android:text". Ids with no result or no text list are skipped,
     * so the consumer may receive fewer requests than there are ids.
     */
    public static void dispatchTranslationRequests(TranslationSession translationSession, long[] virtualIds, Consumer consumer) {
        for (long id : virtualIds) {
            ResultPair value = (ResultPair) translationSession.getResults().get((int) id);
            if (value == null || value.first == null) {
                continue;
            }
            AutofillId autofillId = translationSession.view.getAutofillId();
            ViewTranslationRequest.Builder builder = new ViewTranslationRequest.Builder(autofillId, value.first.virtualId);
            List list = (List) value.first.flags.values.get(TranslationKeys.TEXT_KEY);
            if (list == null) {
                continue;
            }
            String text = ListStringsKt.joinToString(list, "\n", null, 62);
            builder.setValue("android:text", TranslationRequestValue.forText(new AnnotatedText(text)));
            consumer.accept(builder.build());
        }
    }

    /**
     * The two-argument constructor only exists from SDK 31; on older runtimes it throws, which is
     * caught here so the one-argument constructor is used instead.
     */
    public static EdgeEffect createEdgeEffect(Context context) {
        try {
            return new EdgeEffect(context, null);
        } catch (Throwable ignored) {
            return new EdgeEffect(context);
        }
    }

    /**
     * getDistance exists only from SDK 31; older runtimes report 0, meaning no stretch is shown.
     */
    public static float getEdgeDistance(EdgeEffect edgeEffect) {
        try {
            return edgeEffect.getDistance();
        } catch (Throwable ignored) {
            return 0f;
        }
    }

    /**
     * Falls back to the older onPull call when onPullDistance is missing. The fallback returns 0,
     * so callers see no consumed distance on those runtimes.
     */
    public static float pullEdgeEffect(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        try {
            return edgeEffect.onPullDistance(deltaDistance, displacement);
        } catch (Throwable ignored) {
            edgeEffect.onPull(deltaDistance, displacement);
            return 0f;
        }
    }

    /**
     * A null factory from getSerializableFactory causes a NullPointerException on the next call,
     * which this same catch handles. Every failure is reported with the class name, and null is
     * returned if reportClassError returns.
     */
    public static SerializedData serializeToAppFunctionData(SerializationContext context, Object obj,Class clazz) {
            try {
                AppFunctionSerializer serializerFactory = getSerializableFactory(clazz);
                return serializerFactory.toAppFunctionData(context, obj);
            } catch (Exception e) {
                ErrorReporter.reportClassError(
                        "Unable to serialize ",
                        clazz,
                        ". Is the class annotated with @AppFunctionSerializable?");
                return null;
            }
    }

    /**
     * Finds a generated implementation by name. The package prefix is cut from the canonical name,
     * so a.b.Outer.Inner gives Outer.Inner, and the result is combined with "$" and "_Impl". The
     * class is then loaded through cls's class loader, which also initializes it. A null canonical
     * name, as for anonymous or local classes, goes to Errors.fail.
     */
    public static final Object createImplementation(Class cls) {
        try {
            String packageName = cls.getPackageName();
            String canonicalName = cls.getCanonicalName();
            if (canonicalName != null) {
                String implName = StringUtils3.concat3("$", canonicalName.substring(packageName.length() + 1), "_Impl");
                // Only the three listed exceptions get specific messages. Others, such as
                // NoSuchMethodException from getDeclaredConstructor, reach the outer catch and are
                // rethrown unchanged.
                try {
                    return Class.forName(packageName + "." + implName, true, cls.getClassLoader())
                            .getDeclaredConstructor().newInstance();
                } catch (ClassNotFoundException e) {
                    Failures.throwWithCause(StringUtils3.concat5("Cannot find implementation for ", cls.getCanonicalName(), ". ", implName,
                            " does not exist. Is AppFunction annotation processor correctly configured?"), e);
                    return null;
                } catch (IllegalAccessException e) {
                    Failures.throwWithCause(StringUtils3.concat2("Cannot access the constructor ", cls.getCanonicalName()), e);
                    return null;
                } catch (InstantiationException e) {
                    Failures.throwWithCause(StringUtils3.concat2("Failed to create an instance of ", cls.getCanonicalName()), e);
                    return null;
                }
            }
            Errors.fail("Required value was null.");
            return null;
        } catch (Throwable thrown) {
            // Rethrows the original throwable as-is, checked or not, without wrapping it; the
            // throw keyword lets the method end without a return.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Copies the four bounds and derives the cell count from the minimums as (size + 30) / 70 with
     * a floor of 1. For example, a minimum width of 180 gives 210 / 70 = 3 columns, while 20 gives
     * 0, which is raised to 1.
     */
    public static void updateWidgetSizeFromOptions(Context context, WidgetData data, Bundle options) {
        WidgetSize widgetSize = new WidgetSize(options);
        int minWidth = widgetSize.minWidth;
        data.minWidth = minWidth;
        data.maxWidth = widgetSize.maxWidth;
        data.minHeight = widgetSize.minHeight;
        data.maxHeight = widgetSize.maxHeight;
        int maxIds = AppWidgetIdsProvider.maxIds;
        data.columns = Math.max(1, (minWidth + 30) / 70);
        data.rows = Math.max(1, (data.minHeight + 30) / 70);
        data.updateLayout(context);
    }
    /**
     * The id set is built lazily from idList on first use and stored back on the spec as an
     * unmodifiable set, so later calls reuse it. Projection keys whose Bundle value is not a
     * string list are skipped.
     */
    public static GetByDocumentIdRequest buildGetByIdRequest(DocumentRequestSpec documentRequestSpec) {
        GetByDocumentIdRequest.Builder builder = new GetByDocumentIdRequest.Builder(documentRequestSpec.namespace);
        Set idSet = documentRequestSpec.idSet;
        if (idSet == null) {
            ArrayList idList = documentRequestSpec.idList;
            idSet = Collections.unmodifiableSet(new JsonStringSet(idList));
            documentRequestSpec.idSet = idSet;
        }
        GetByDocumentIdRequest.Builder requestBuilder = builder.addIds(idSet);
        Bundle projections = documentRequestSpec.projections;
        Set<String> keys = projections.keySet();
        CompactMap projectionMap = new CompactMap(keys.size());
        for (String key : keys) {
            ArrayList<String> stringArrayList = projections.getStringArrayList(key);
            if (stringArrayList != null) {
                projectionMap.put(key, Collections.unmodifiableList(stringArrayList));
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) projectionMap.entrySet()) {
            requestBuilder.addProjection((String) entry.getKey(), (Collection) entry.getValue());
        }
        return requestBuilder.build();
    }
    /**
     * Wraps the config and metadata in a new SerializationContext for each call, then serializes
     * via the factory lookup.
     */
    public static SerializedData serializeWithContext(SerializerConfig config, ComponentsMetadata configProvider, Object obj, Class<? extends Object> cls) {
        return serializeToAppFunctionData(new SerializationContext(config, configProvider), obj, cls);
    }
    public static StrictMode.VmPolicy.Builder permitUnsafeIntentLaunch(StrictMode.VmPolicy.Builder builder) {
        return builder.permitUnsafeIntentLaunch();
    }
    /**
     * Lowers alpha to 60 percent and keeps the RGB bits. For example, 255 becomes 153 and 0 stays
     * 0. A small nonzero alpha such as 1 would truncate to 0, so it keeps its original value
     * instead of turning the text fully invisible.
     */
    public static int reduceAlpha(int i) {
        int alpha = Color.alpha(i);
        int i2 = (int) (alpha * 0.6f);
        if (i2 == 0 && alpha != 0) {
            i2 = alpha;
        }
        return (i2 << 24) | (i & 16777215);
    }
    public static void drawNinePatch(Canvas canvas, NinePatch ninePatch, Rect rect, Paint paint) {
        canvas.drawPatch(ninePatch, rect, paint);
    }

    public static int[] networkCapabilities(NetworkRequest networkRequest) {
        return networkRequest.getCapabilities();
    }
    public static int[] transportTypes(NetworkRequest networkRequest) {
        return networkRequest.getTransportTypes();
    }

    public static void drawNinePatchF(Canvas canvas, NinePatch ninePatch, RectF rectF, Paint paint) {
        canvas.drawPatch(ninePatch, rectF, paint);
    }

    /**
     * The unchecked cast to T lets any Throwable leave a method without being declared or wrapped;
     * the declared RuntimeException return type is never actually produced.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
