/*
 * Receives the usage widget's lifecycle broadcasts and hands almost every one to a background job
 * built on the application context; option changes, deletions, restores and updates each get their
 * own job. Enabling the first widget enqueues always-pending work, and disabling the last one
 * cancels both the tagged and the unique WorkManager work. onReceive also handles the widget's two
 * item-click actions, which carry the widget id and an extra. dumpState writes a plain-text
 * summary of every placed widget's saved data.
 */
package com.lorsaza.gphone.uninstaller.widget41.usage;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.Objects;

import kotlinx.coroutines.Dispatchers;

import androidx.work.WorkManager;

import unnamed.AppWidgetIdsProvider;
import unnamed.ReceiverCoroutineLauncher;
import unnamed.DebugLogUtil;
import unnamed.LicenseHelper;
import unnamed.UsageWidgetState;
import unnamed.UsageWidgetUpdater;
import unnamed.WidgetUpdateCoroutine;
import unnamed.WidgetRestoreContinuation;
import unnamed.WidgetUpdateContinuation2;

public final class WidgetUsageProvider extends AppWidgetProvider {

	public static final boolean ENABLED = true;

	@Override
	public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager,
										  int appWidgetId, Bundle newOptions) {
		// A null options bundle gives the job nothing to apply, so no job is launched.
		if (null == newOptions) {
			return;
		}

		final Context appContext = context.getApplicationContext();
		ReceiverCoroutineLauncher.runAsync(this, () -> {
			final UsageWidgetState state = UsageWidgetState.load(appContext, appWidgetId);
			// The old sizes must be read first, because readUsageOptions overwrites and saves
			// this same state.
			final int oldMaxWidth = state.maxWidth;
			final int oldMaxHeight = state.maxHeight;
			final int oldMinWidth = state.minWidth;
			final int oldMinHeight = state.minHeight;
			UsageWidgetUpdater.readUsageOptions(appContext, state, newOptions);
			// Only a real size change queues a redraw.
			if (oldMaxWidth != state.maxWidth || oldMaxHeight != state.maxHeight
					|| oldMinWidth != state.minWidth || oldMinHeight != state.minHeight) {
				WidgetUsageUpdateWorker.enqueueUpdate(appContext, new int[] { appWidgetId });
			}
		});
	}

	@Override
	public final void onDeleted(Context context, int[] appWidgetIds) {
		final Context appContext = context.getApplicationContext();
		ReceiverCoroutineLauncher.launchIn(this, Dispatchers.getIO(),
				new WidgetUpdateCoroutine((byte) 2, null, appContext, appWidgetIds));
	}

	@Override
	public final void onDisabled(Context context) {
		final WorkManager workManager = WorkManager.getInstance(context);

		try {
			// Cancels the work tagged WidgetUsageUpdateWorker; any Throwable here is swallowed so
			// the unique-work cancel below still runs.
			workManager.cancelAllWorkByTag("WidgetUsageUpdateWorker");
		} catch (Throwable e) {
			// cancelling is best effort
		}

		WorkManager.getInstance(context).cancelUniqueWork("WidgetUsageUpdateWorker_AlwaysPending");
	}

	@Override
	public final void onEnabled(Context context) {
		// The always-pending work is scheduled when the first widget appears and cancelled in
		// onDisabled after the last is removed.
		WidgetUsageUpdateWorker.scheduleAlwaysPending(context);
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// The base class runs first, so its standard widget callbacks fire before the checks below
		// can return.
		super.onReceive(context, intent);

		final String action = intent.getAction();

		if (null == action) {
			return;
		}

		// ignore broadcasts when the integrity check fails
		if (LicenseHelper.isEnabled() && Objects.hashCode(LicenseHelper.getSignature(context)) != -1105923880) {
			return;
		}

		final Context appContext = context.getApplicationContext();

		// Both click actions read the widget id, which defaults to INVALID_APPWIDGET_ID when
		// absent, and toggle the widget's expanded list: the timeline swaps modes 0 and 1, the
		// top apps list modes 0 and 2. Any other stored mode is saved unchanged but still redrawn.
		if (action.equals(ACTION_TIMELINE_ITEM_CLICKED) || action.equals(ACTION_TOP_APPS_ITEM_CLICKED)) {
			final int widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
					AppWidgetManager.INVALID_APPWIDGET_ID);
			final int expandedMode = action.equals(ACTION_TIMELINE_ITEM_CLICKED) ? 1 : 2;
			ReceiverCoroutineLauncher.runAsync(this, () -> {
				final UsageWidgetState state = UsageWidgetState.load(appContext, widgetId);
				if (state.mode == 0) {
					state.mode = expandedMode;
				} else if (state.mode == expandedMode) {
					state.mode = 0;
				}
				state.save(appContext);
				WidgetUsageUpdateWorker.enqueueUpdate(appContext, new int[] { widgetId });
			});
		}
	}

	@Override
	public final void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
		final Context appContext = context.getApplicationContext();

		ReceiverCoroutineLauncher.launch(this, new WidgetRestoreContinuation(appContext, oldWidgetIds,
				newWidgetIds, null, (byte) 3));
	}

	@Override
	public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		// A null or empty id array means there is nothing to redraw, so no coroutine is started.
		if (null == appWidgetIds || appWidgetIds.length == 0) {
			return;
		}
		final Context appContext = context.getApplicationContext();
		ReceiverCoroutineLauncher.launch(this, new WidgetUpdateContinuation2((byte) 2, null, appContext,
				appWidgetIds));
	}

	/**
	 * Asks every usage widget on the home screen to redraw, through the same update broadcast the
	 * launcher sends; nothing is sent when no widget is placed.
	 */
	public static void refresh(Context context) {
		final AppWidgetManager manager = AppWidgetManager.getInstance(context);
		final int[] ids = manager.getAppWidgetIds(new ComponentName(context, WidgetUsageProvider.class));
		if (ids == null || ids.length == 0) {
			return;
		}
		final Intent update = new Intent(context, WidgetUsageProvider.class);
		update.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
		update.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
		context.sendBroadcast(update);
	}

	/**
	 * Action and extra names are prefixed with this class's full name to keep them distinct from
	 * other apps' broadcasts; senders must build intents with these exact strings.
	 */
	public static final String ACTION_TIMELINE_ITEM_CLICKED = WidgetUsageProvider.class.getName()
			+ ".ActionTimelineItemClicked";
	public static final String EXTRA_TIMESTAMP = WidgetUsageProvider.class.getName() + ".it";
	public static final String ACTION_TOP_APPS_ITEM_CLICKED = WidgetUsageProvider.class.getName() +
			".ActionTopAppsItemClicked";
	public static final String EXTRA_PACKAGE_NAME = WidgetUsageProvider.class.getName() + ".pn";
	/** The two click actions under the names UsageWidgetUpdater uses. */
	public static final String ACTION_TIMELINE = ACTION_TIMELINE_ITEM_CLICKED;
	public static final String ACTION_TOP_APPS = ACTION_TOP_APPS_ITEM_CLICKED;

	public static final void dumpState(Context appContext, StringBuilder result) {
		final int[] appWidgetIds = AppWidgetIdsProvider.getIds(appContext,
				WidgetUsageProvider.class);
		// A null id array counts as zero widgets, so only the title and num=0 are written.
		final int len = (null == appWidgetIds) ? 0 : appWidgetIds.length;

		DebugLogUtil.appendSection(result, "usage widgets");
		DebugLogUtil.appendEntry(result, "num", len, false, null);

		for (int i = 0; i < len; ++i) {
			final int widgetId = appWidgetIds[i];
			final UsageWidgetState widgetData = UsageWidgetState.loadFromPrefs(appContext.getSharedPreferences
							("widget_usage", Context.MODE_PRIVATE), widgetId);

			String modeStr;
			// Modes 0 to 2 get names; any other value is written as unknown with its number, so
			// unexpected data still dumps.
			switch (widgetData.mode) {
				case 0:
					modeStr = "MODE_DEFAULT";
					break;
				case 1:
					modeStr = "MODE_TIMELINE_EXPANDED";
					break;
				case 2:
					modeStr = "MODE_TOP_APPS_EXPANDED";
					break;
				default:
					modeStr = "unknown(" + widgetData.mode + ")";
					break;
			}

			// Each widget adds three lines ending in "$": first its id and mode, such as "#7,
			// MODE_DEFAULT$", then its column and row counts, then its size as
			// w,h=(minW,minH)-(maxW,maxH).
			result.append("#").append(widgetId).append(", ").append(modeStr).append("$\n");
			result.append("  col=").append(widgetData.columns).append(" row=")
					.append(widgetData.rows).append("$\n");
			result.append("  w,h=(").append(widgetData.minWidth).append(',').append(widgetData.minHeight)
					.append(")-(").append(widgetData.maxWidth).append(',').append(widgetData.maxHeight)
					.append(")$\n");
		}
	}
}
