/*
 * Builds and pushes the RemoteViews for two home-screen widgets: an app grid from updateMuaWidget
 * and a usage summary from updateUsageWidget, each driven by settings stored per widget id. When
 * the stored size fields are zero, an update first reads the host's widget options, copies the
 * bounds into the settings object and saves it. When UsageHistoryUtil.isApi35() holds, collection
 * views are filled inline with RemoteCollectionItems. Otherwise they point at RemoteViewsService
 * intents, and after updateAppWidget the thread sleeps, then asks the host to reload the
 * collection. fadeColor supplies the dimmed update-time color, and startRefreshJob hands
 * scheduling to ScheduleWorkersCoroutine.
 */
package unnamed;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.widget41.mua.WidgetMUAConfWnd;
import com.lorsaza.gphone.uninstaller.widget41.mua.WidgetMUAProvider;
import com.lorsaza.gphone.uninstaller.widget41.mua.WidgetMUARemoteViewsSrvc;
import com.lorsaza.gphone.uninstaller.widget41.mua.WidgetMUAUpdateWorker;
import com.lorsaza.gphone.uninstaller.widget41.usage.WidgetUsageConfWnd;
import com.lorsaza.gphone.uninstaller.widget41.usage.WidgetUsageProvider;
import com.lorsaza.gphone.uninstaller.widget41.usage.WidgetUsageTimelineRemoteViewsSrvc;
import com.lorsaza.gphone.uninstaller.widget41.usage.WidgetUsageTopAppsRemoteViewsSrvc;
import com.lorsaza.gphone.uninstaller.wnd.AddShortcutWnd;
import com.lorsaza.gphone.uninstaller.wnd.OpenAppWnd;
import com.lorsaza.gphone.uninstaller.wnd.OpenShortcutWnd;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

public final class UsageWidgetUpdater {
   /** Pause before a collection adapter service is told to reload its list. */
   public static final long NOTIFY_DELAY_MILLIS = 300L;

   public static void startRefreshJob(Context context) {
      // Only the application context is passed on to the scheduled step.
      Context applicationContext = context.getApplicationContext();
      // Step 11 enqueues the MUA widget update for the placed widgets (none placed: nothing).
      ScheduleWorkersCoroutine.launch(applicationContext, 11);
   }

   /**
    * Returns the color with its alpha scaled to 60% and its RGB unchanged. For example, alpha 255
    * gives (int)153.0 = 153, so 0xFF112233 becomes 0x99112233; alpha 0 stays 0.
    */
   public static int fadeColor(int color) {
      int alpha = Color.alpha(color);
      int alphaFaded = (int)((float)alpha * 0.6F);
      // Truncation can drop a small alpha to zero: alpha 1 gives (int)0.6 = 0. In that case the
      // original alpha is kept, so a visible color never becomes fully transparent.
      if (alphaFaded == 0 && alpha != 0) {
         alphaFaded = alpha;
      }

      // The mask 16777215 keeps the low 24 RGB bits. Because & binds tighter than |, the faded
      // alpha lands in the top byte above them.
      return alphaFaded << 24 | color & 16777215;
   }

   /**
    * Copies the four size bounds from the host options into state, derives the grid size from the
    * minimum width and height, then calls state.save.
    */
   public static void readUsageOptions(Context context, UsageWidgetState state, Bundle options) {
      WidgetCategoryPrefs prefs = new WidgetCategoryPrefs(options);
      int minWidth = state.minWidth = prefs.minWidth;
      state.maxWidth = prefs.maxWidth;
      state.minHeight = prefs.minHeight;
      state.maxHeight = prefs.maxHeight;
      int iconSize = WidgetUtils.launcherIconSize;
      // Each cell counts as 70 units with 30 of slack, floored at 1. For example, minWidth 250
      // gives (250+30)/70 = 4 columns, minWidth 100 gives 1, and 0 gives 30/70 = 0, which is
      // raised to 1.
      state.columns = Math.max(1, (minWidth + 30) / 70);
      state.rows = Math.max(1, (state.minHeight + 30) / 70);
      state.save(context);
   }

   /**
    * Overwrites settings with the size data read from options and saves it. It returns true when
    * any of the four bounds differed from the stored ones; column and row counts are copied but
    * not compared.
    */
   public static boolean readMuaOptions(Context context, MuaSettingsRestorer settings, Bundle options) {
      WidgetCategoryPrefs prefs = new WidgetCategoryPrefs(options);
      int oldMinWidth = settings.minWidth;
      int maxHeight = prefs.maxHeight;
      int minHeight = prefs.minHeight;
      int maxWidth = prefs.maxWidth;
      int minWidth = prefs.minWidth;
      boolean changed;
      if (minWidth != oldMinWidth || maxWidth != settings.maxWidth || minHeight != settings.minHeight || maxHeight != settings.maxHeight) {
         changed = true;
      } else {
         changed = false;
      }

      settings.columnCount = prefs.columnCount;
      settings.rowCount = prefs.rowCount;
      settings.minWidth = minWidth;
      settings.maxWidth = maxWidth;
      settings.minHeight = minHeight;
      settings.maxHeight = maxHeight;
      settings.save(context);
      return changed;
   }

   /**
    * Loads the grid widget's settings for widgetId from the widget_mua preferences, builds its
    * RemoteViews and pushes them. On the service path it then blocks 300 ms before notifying the
    * grid.
    */
   public static final void updateMuaWidget(Context context, AppWidgetManager manager, int widgetId) {
      int widgetCode = WidgetMUAProvider.WIDGET_CODE;
      MuaSettingsRestorer settings = MuaSettingsRestorer.load(context.getSharedPreferences("widget_mua", Context.MODE_PRIVATE), widgetId);
      // A zero column or row count means no grid size is stored yet, so the current host options
      // are read and saved before the layout is chosen. If the host returns no options, the counts
      // stay zero.
      if (settings.columnCount == 0 || settings.rowCount == 0) {
         Bundle options = manager.getAppWidgetOptions(widgetId);
         if (options != null) {
            readMuaOptions(context, settings, options);
         }
      }

      int layoutId;
      // buttonStyle 1 selects the medium layout, 2 selects the large one, and any other value
      // selects the default layout.
      if (settings.buttonStyle != 1) {
         if (settings.buttonStyle != 2) {
            layoutId = R.layout.widget41_mua;
         } else {
            layoutId = R.layout.widget41_mua_large;
         }
      } else {
         layoutId = R.layout.widget41_mua_medium;
      }

      RemoteViews views = new RemoteViews(context.getPackageName(), layoutId);
      views.setInt(R.id.top, "setBackgroundColor", settings.backgroundColor);
      // Both branches attach content to R.id.grid; only the service branch needs the later
      // notifyAppWidgetViewDataChanged call.
      if (UsageHistoryUtil.isApi35()) {
         // Fill the grid directly instead of going through a RemoteViewsService.
         MuaItemsProvider provider = new MuaItemsProvider(context, widgetId);
         // load runs under the provider's lock, so no other holder of that lock interleaves with
         // it.
         synchronized (provider.lock) {
            provider.load();
         }

         RemoteViews.RemoteCollectionItems.Builder itemsBuilder = new RemoteViews.RemoteCollectionItems.Builder();
         // The outer block holds the lock for the whole build, so the size read and every
         // getItemId and createItemView call see the same list. Java monitors are reentrant, so
         // the nested blocks on the same lock do not block.
         synchronized (provider.lock) {
            itemsBuilder.setHasStableIds(true);
            int typeCount;
            synchronized (provider.lock) {
               typeCount = provider.items.size();
            }

            // The item count serves as the view type count; it can never be below the number of
            // distinct item layouts.
            itemsBuilder.setViewTypeCount(typeCount);
            int count;
            int position;
            synchronized (provider.lock) {
               count = provider.items.size();
               position = 0;
            }

            for (; position < count; position++) {
               itemsBuilder.addItem(provider.getItemId(position), provider.createItemView(position));
            }
         }

         views.setRemoteAdapter(R.id.grid, itemsBuilder.build());
      } else {
         // On the service path, the grid is backed by WidgetMUARemoteViewsSrvc, which receives the
         // button style and widget id as extras.
         Intent serviceIntent = new Intent(context, WidgetMUARemoteViewsSrvc.class);
         serviceIntent.putExtra("btn_size", settings.buttonStyle);
         serviceIntent.putExtra("appWidgetId", widgetId);
         // Setting the data to the intent's own URI form embeds the extras in it.
         // Intent.filterEquals ignores extras, so this keeps the service intents of different
         // widget ids distinct.
         serviceIntent.setData(Uri.parse(serviceIntent.toUri(Intent.URI_INTENT_SCHEME)));
         views.setRemoteAdapter(R.id.grid, serviceIntent);
      }

      int requestCode = OpenAppWnd.REQUEST_CODE;
      Intent openIntent = new Intent(context, OpenAppWnd.class);
      openIntent.putExtra("appWidgetId", widgetId);
      openIntent.setData(Uri.parse(openIntent.toUri(Intent.URI_INTENT_SCHEME)));
      // The template is merged with each item's fill-in intent when an item is tapped. From API 31
      // (isApi31) the PendingIntent must be FLAG_MUTABLE for that merge to apply; request code -1
      // is used.
      views.setPendingIntentTemplate(
         R.id.grid, PendingIntent.getActivity(context, -1, openIntent, UsageHistoryUtil.isApi31() ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT)
      );
      int titleColor = settings.iconColor;
      PorterDuff.Mode mode = PorterDuff.Mode.MULTIPLY;
      RemoteViewsTint.setIconTint(views, R.id.menu_title, titleColor);
      RemoteViewsTint.setIconTint(views, R.id.menu_overflow, settings.iconColor);
      Intent confIntent = new Intent(context, WidgetMUAConfWnd.class);
      confIntent.putExtra("appWidgetId", widgetId);
      confIntent.setData(Uri.parse(confIntent.toUri(Intent.URI_INTENT_SCHEME)));
      // Tapping the menu bar opens WidgetMUAConfWnd for this widget id.
      views.setOnClickPendingIntent(
         R.id.menu_bar,
         AppUtils.getActivityIntent(
            context, 0, confIntent, 134217728
         )
      );
      // The bar's alpha is 1.3 times the widget background alpha, capped at 80, over the fixed RGB
      // 3158064. For example, alpha 40 gives 52, and alpha 200 gives 260, which is capped to 80.
      if (settings.showBorder) {
         views.setViewVisibility(R.id.menu_bar_bg, View.VISIBLE);
         views.setInt(R.id.menu_bar_bg, "setBackgroundColor", Math.min((int)((float)Color.alpha(settings.backgroundColor) * 1.3F), 80) << 24 | 3158064);
      } else {
         views.setViewVisibility(R.id.menu_bar_bg, View.GONE);
      }

      manager.updateAppWidget(widgetId, views);
      // On the service path, the thread sleeps 300 ms after updateAppWidget and then asks the host
      // to reload R.id.grid from the service. An interrupt only ends the sleep early; the notify
      // still happens.
      if (!UsageHistoryUtil.isApi35()) {
         int iconSize = WidgetUtils.launcherIconSize;
         try {
            Thread.sleep(300L);
         } catch (InterruptedException e) {
         }

         manager.notifyAppWidgetViewDataChanged(widgetId, R.id.grid);
      }
   }

   /**
    * Loads UsageWidgetState for widgetId and renders today's usage time, the check count, optional
    * limit bars and the update time. For larger sizes it also renders the timeline and top-apps
    * lists chosen by state.mode. It then pushes the views and, on the service path, notifies each
    * shown list.
    */
   public static final void updateUsageWidget(Context context, AppWidgetManager manager, int widgetId) {
      String timelineAction = WidgetUsageProvider.ACTION_TIMELINE;
      UsageWidgetState state = UsageWidgetState.load(context, widgetId);
      // Any zero bound means the size is unknown, so the host options are read and saved first;
      // columns and rows are derived there.
      if (state.minWidth == 0 || state.minHeight == 0 || state.maxWidth == 0 || state.maxHeight == 0) {
         Bundle options = manager.getAppWidgetOptions(widgetId);
         if (options != null) {
            readUsageOptions(context, state, options);
         }
      }

      // A single row or a single column picks the small layout, which skips the collection section
      // below and its notifications.
      boolean small = state.rows <= 1 || state.columns <= 1;
      int layoutId = small ? R.layout.widget41_usage_small : R.layout.widget41_usage;
      RemoteViews views = new RemoteViews(context.getPackageName(), layoutId);
      // A fully transparent background switches the usage text and both lists from the rounded
      // drawable to a solid 3158064 fill, set below.
      boolean transparent = Color.alpha(state.bgColor) == 0;

      views.setInt(R.id.top, "setBackgroundColor", state.bgColor);
      long todayUsage = UsageHistoryUtil.getTodayUsageTime(context);
      // Long.MAX_VALUE stands for no usage limit; it stays unless the high total usage setting is
      // on.
      long usageLimit = Long.MAX_VALUE;
      if (PrefWnd.isHighTotalUsageEnabled(context)) {
         usageLimit = PrefWnd.getHighTotalUsageTimeMillis();
      }

      int checkCount = UsageDb.getTodayUsage(context);
      // Integer.MAX_VALUE likewise stands for no check-count limit.
      int checkLimit = Integer.MAX_VALUE;
      if (PrefWnd.isHighPhoneCheckEnabled(context)) {
         checkLimit = PrefWnd.getHighPhoneCheckCount();
      }

      StringBuilder text = new StringBuilder();
      // &#35; is the HTML entity for '#', decoded by Html.fromHtml. The check count appears only
      // from two columns up.
      text.append(DateSizeUtils.formatDurationText(context, todayUsage, state.columns >= 4 ? 0 : 1, 2));
      if (state.columns >= 2) {
         text.append(", &#35;").append(checkCount);
      }

      views.setTextViewText(R.id.today_usage, Html.fromHtml(text.toString(), 0));
      views.setTextColor(R.id.today_usage, state.textColor);
      if (transparent) {
         views.setInt(R.id.today_usage, "setBackgroundColor", 3158064);
      } else {
         views.setInt(R.id.today_usage, "setBackgroundResource", R.drawable.widget_round_rect_bg);
      }

      int shortcutDefault = OpenShortcutWnd.DEFAULT_VALUE;
      Intent intent = new Intent(context, OpenShortcutWnd.class);
      intent.setAction("android.intent.action.VIEW");
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
      intent.putExtra(AddShortcutWnd.EXTRA_SHORTCUT_TYPE, 1);
      intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
      // Tapping the usage text opens OpenShortcutWnd in a new, cleared task with shortcut type 1.
      views.setOnClickPendingIntent(R.id.today_usage, AppUtils.getActivityIntent(context, 0, intent, 0));
      boolean showUsageBar;
      // The usage bar appears only for a real limit: the sentinel means none, and 0 is excluded
      // because the ratio below would divide by it.
      if (usageLimit != Long.MAX_VALUE && usageLimit != 0L) {
         showUsageBar = true;
      } else {
         showUsageBar = false;
      }

      if (showUsageBar) {
         views.setViewVisibility(R.id.progress1, View.VISIBLE);
         // Percent used, truncated and capped at 100. For example, 45 of 60 minutes gives 75, and
         // 90 of 60 gives 150, shown as 100.
         views.setProgressBar(R.id.progress1, 100, Math.min((int)((double)todayUsage / (double)usageLimit * 100.0), 100), false);
         // Both the progress and background tints use the text color.
         RemoteViewsTint.setProgressTint(views, R.id.progress1, ColorStateList.valueOf(state.textColor));
         RemoteViewsTint.setProgressBackgroundTint(views, R.id.progress1, ColorStateList.valueOf(state.textColor));
      } else {
         views.setViewVisibility(R.id.progress1, View.GONE);
      }

      boolean showCheckBar;
      // The check bar also needs at least two columns, the same width at which the count appears
      // in the text.
      if (state.columns >= 2 && checkLimit != Integer.MAX_VALUE && checkLimit != 0) {
         showCheckBar = true;
      } else {
         showCheckBar = false;
      }

      if (showCheckBar) {
         views.setViewVisibility(R.id.progress2, View.VISIBLE);
         // The same percent rule applies: 30 checks against a limit of 40 gives 75.
         views.setProgressBar(R.id.progress2, 100, Math.min((int)((double)checkCount / (double)checkLimit * 100.0), 100), false);
         RemoteViewsTint.setProgressTint(views, R.id.progress2, ColorStateList.valueOf(state.textColor));
         RemoteViewsTint.setProgressBackgroundTint(views, R.id.progress2, ColorStateList.valueOf(state.textColor));
      } else {
         views.setViewVisibility(R.id.progress2, View.GONE);
      }

      // The gap shows only when both bars do; the over-use panel shows when either one does.
      views.setViewVisibility(R.id.progress_gap, showUsageBar && showCheckBar ? View.VISIBLE : View.GONE);
      views.setViewVisibility(R.id.over_use_panel, showUsageBar | showCheckBar ? View.VISIBLE : View.GONE);
      if (state.showShadow) {
         views.setViewVisibility(R.id.menu_bar_bg, View.VISIBLE);
         // This is the same shadow rule as the grid widget: background alpha times 1.3, capped at
         // 80, over RGB 3158064.
         views.setInt(R.id.menu_bar_bg, "setBackgroundColor", Math.min((int)((float)Color.alpha(state.bgColor) * 1.3F), 80) << 24 | 3158064);
      } else {
         views.setViewVisibility(R.id.menu_bar_bg, View.GONE);
      }

      int titleColor = state.textColor;
      PorterDuff.Mode mode = PorterDuff.Mode.MULTIPLY;
      RemoteViewsTint.setIconTint(views, R.id.menu_title, titleColor);
      RemoteViewsTint.setIconTint(views, R.id.menu_overflow, state.textColor);
      // The update time is hidden at one column. Two columns and wider use different DateUtils
      // flag values, and the text gets the 60% faded text color.
      if (state.columns <= 1) {
         views.setViewVisibility(R.id.update_time, View.GONE);
      } else {
         long now = System.currentTimeMillis();
         int dateFlags;
         if (state.columns == 2) {
            dateFlags = 524289;
         } else {
            dateFlags = 524309;
         }

         views.setTextViewText(R.id.update_time, DateUtils.formatDateTime(context, now, dateFlags));
         views.setTextColor(R.id.update_time, fadeColor(state.textColor));
         views.setViewVisibility(R.id.update_time, View.VISIBLE);
      }

      // Mode 0 shows both lists with a separator, mode 1 only the timeline, mode 2 only the top
      // apps, and any other value neither.
      if (!small) {
         if (state.mode != 0 && state.mode != 1) {
            views.setViewVisibility(R.id.timeline, View.GONE);
         } else {
            if (UsageHistoryUtil.isApi35()) {
               // Fill the list directly instead of going through a RemoteViewsService.
               UsageItemsFactory factory = new UsageItemsFactory(context, widgetId, 2);
               factory.load();
               RemoteViews.RemoteCollectionItems.Builder itemsBuilder = new RemoteViews.RemoteCollectionItems.Builder();
               // Items are built under the factory lock, so the count and each created view come
               // from the same data.
               synchronized (factory.lock) {
                  itemsBuilder.setHasStableIds(true);
                  itemsBuilder.setViewTypeCount(factory.getCount());
                  int count = factory.getCount();
                  for (int position = 0; position < count; position++) {
                     long itemId;
                     synchronized (factory.lock) {
                        // Item ids come from TaskDispatcher.hoursAgoMillis(position) while data is
                        // loaded, and are 0 otherwise.
                        itemId = factory.data != null ? TaskDispatcher.hoursAgoMillis(position) : 0L;
                     }

                     itemsBuilder.addItem(itemId, factory.createItemView(position));
                  }
               }

               views.setRemoteAdapter(R.id.timeline, itemsBuilder.build());
            } else {
               Intent serviceIntent = new Intent(context, WidgetUsageTimelineRemoteViewsSrvc.class);
               serviceIntent.putExtra("appWidgetId", widgetId);
               serviceIntent.setData(Uri.parse(serviceIntent.toUri(Intent.URI_INTENT_SCHEME)));
               views.setRemoteAdapter(R.id.timeline, serviceIntent);
            }

            // Taps on timeline items go as a broadcast to WidgetUsageProvider with ACTION_TIMELINE
            // and this widget id. The template is mutable from API 31 so item fill-ins can be
            // merged.
            intent = new Intent(context, WidgetUsageProvider.class);
            intent.setAction(WidgetUsageProvider.ACTION_TIMELINE);
            intent.putExtra("appWidgetId", widgetId);
            intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
            views.setPendingIntentTemplate(
               R.id.timeline, PendingIntent.getBroadcast(context, 0, intent, UsageHistoryUtil.isApi31() ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT)
            );
            if (transparent) {
               views.setInt(R.id.timeline, "setBackgroundColor", 3158064);
            } else {
               views.setInt(R.id.timeline, "setBackgroundResource", R.drawable.widget_round_rect_bg);
            }

            views.setViewVisibility(R.id.timeline, View.VISIBLE);
         }

         if (state.mode != 0 && state.mode != 2) {
            views.setViewVisibility(R.id.top_apps, View.GONE);
         } else {
            if (UsageHistoryUtil.isApi35()) {
               UsageItemsFactory factory = new UsageItemsFactory(context, widgetId, 3);
               factory.load();
               RemoteViews.RemoteCollectionItems.Builder itemsBuilder = new RemoteViews.RemoteCollectionItems.Builder();
               synchronized (factory.lock) {
                  itemsBuilder.setHasStableIds(true);
                  UsageList apps;
                  int typeCount;
                  // With no state or no TopAppsList loaded, both the view type count and the item
                  // count are 0, so the list is built empty.
                  if (factory.state != null && (apps = (TopAppsList) factory.data) != null) {
                     typeCount = apps.count;
                  } else {
                     typeCount = 0;
                  }

                  itemsBuilder.setViewTypeCount(typeCount);
                  int count;
                  if (factory.state != null) {
                     UsageList list = (TopAppsList) factory.data;
                     if (list != null) {
                        count = list.count;
                     } else {
                        count = 0;
                     }
                  } else {
                     count = 0;
                  }

                  for (int position = 0; position < count; position++) {
                     itemsBuilder.addItem(factory.getItemId(position), factory.createItemView(position));
                  }
               }

               views.setRemoteAdapter(R.id.top_apps, itemsBuilder.build());
            } else {
               Intent serviceIntent = new Intent(context, WidgetUsageTopAppsRemoteViewsSrvc.class);
               serviceIntent.putExtra("appWidgetId", widgetId);
               serviceIntent.setData(Uri.parse(serviceIntent.toUri(Intent.URI_INTENT_SCHEME)));
               views.setRemoteAdapter(R.id.top_apps, serviceIntent);
            }

            // Taps on top-app items go to WidgetUsageProvider as ACTION_TOP_APPS broadcasts for
            // this widget id.
            Intent topAppsIntent = new Intent(context, WidgetUsageProvider.class);
            topAppsIntent.setAction(WidgetUsageProvider.ACTION_TOP_APPS);
            topAppsIntent.putExtra("appWidgetId", widgetId);
            topAppsIntent.setData(Uri.parse(topAppsIntent.toUri(Intent.URI_INTENT_SCHEME)));
            views.setPendingIntentTemplate(
               R.id.top_apps, PendingIntent.getBroadcast(context, 0, topAppsIntent, UsageHistoryUtil.isApi31() ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT)
            );
            if (transparent) {
               views.setInt(R.id.top_apps, "setBackgroundColor", 3158064);
            } else {
               views.setInt(R.id.top_apps, "setBackgroundResource", R.drawable.widget_round_rect_bg);
            }

            views.setViewVisibility(R.id.top_apps, View.VISIBLE);
         }

         if (state.mode == 0) {
            views.setViewVisibility(R.id.separator, View.VISIBLE);
         } else {
            views.setViewVisibility(R.id.separator, View.GONE);
         }
      }

      Intent confIntent = new Intent(context, WidgetUsageConfWnd.class);
      confIntent.putExtra("appWidgetId", widgetId);
      confIntent.setData(Uri.parse(confIntent.toUri(Intent.URI_INTENT_SCHEME)));
      // The menu bar opens WidgetUsageConfWnd for this widget id at every size.
      views.setOnClickPendingIntent(
         R.id.menu_bar,
         AppUtils.getActivityIntent(
            context, 0, confIntent, 134217728
         )
      );
      manager.updateAppWidget(widgetId, views);
      // Only lists attached through a service are notified; small widgets and the inline path skip
      // this. Each notify first waits WidgetUtils.notifyDelayMillis when that is positive, so mode
      // 0 waits twice on the calling thread.
      if (!small) {
         if (state.mode == 0 || state.mode == 1) {
            if (!UsageHistoryUtil.isApi35()) {
               long delay = WidgetUtils.notifyDelayMillis;
               if (delay > 0L) {
                  try {
                     Thread.sleep(delay);
                  } catch (InterruptedException e) {
                  }
               }

               manager.notifyAppWidgetViewDataChanged(widgetId, R.id.timeline);
            }
         }

         if (state.mode == 0 || state.mode == 2) {
            if (!UsageHistoryUtil.isApi35()) {
               long delay = WidgetUtils.notifyDelayMillis;
               if (delay > 0L) {
                  try {
                     Thread.sleep(delay);
                  } catch (InterruptedException e) {
                  }
               }

               manager.notifyAppWidgetViewDataChanged(widgetId, R.id.top_apps);
            }
         }

      }
   }
}
