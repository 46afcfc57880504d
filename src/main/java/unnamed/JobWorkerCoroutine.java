/*
 * Runs one of several suspendable jobs, chosen by caseIndex, on the captured target and flag.
 * create copies target, flag and caseIndex into a fresh instance bound to the given continuation
 * and ignores its first argument. invoke builds that instance and runs invokeSuspend on it. The
 * jobs report the last auto export time, pass the last backup path to TextChangedHelper, record a
 * restore, build or cancel the recent-apps notification, and schedule startup work before the next
 * draw. Only case 0 hands its body's result back to the invoke caller.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.view.OneShotPreDrawListener;
import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.comm.AppIconHelper;
import com.lorsaza.gphone.uninstaller.mua.MUAppObj;
import com.lorsaza.gphone.uninstaller.pref.MultiProcessPreferencesManager;
import com.lorsaza.gphone.uninstaller.wnd.OpenAppWnd;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public final class JobWorkerCoroutine extends AritySuspendLambda implements fml {
	/**
	 * This is cast to a Context for cases 0 to 5 and to a BaseGgFrgActivityHelper for the last
	 * case.
	 */
	public final Object target;
	public final boolean flag;
	public final int caseIndex;

	public JobWorkerCoroutine(Object target, boolean flag, hka continuation, int caseIndex) {
		super(2, continuation);
        this.caseIndex = caseIndex;
		this.target = target;
		this.flag = flag;
	}
	/**
	 * This constructor sets the same fields as the other one, with the first two parameters
	 * swapped; create uses it for cases 0 to 4.
	 */
	public JobWorkerCoroutine(
			boolean flag, Context target, hka continuation, int caseIndex) {
		super(2, continuation);
        this.caseIndex = caseIndex;
        this.flag = flag;
		this.target = target;
	}
	@Override
	public final hka create(Object context, hka continuation) {
        boolean checkEnabled = flag;
		Object ownerObj = target;
        // Every case rebuilds with its own index except default, which pins the copy to index 6.
        // So any index above 5 becomes 6 after the first create.
        switch (caseIndex) {
            case 0 -> {
                return new JobWorkerCoroutine(checkEnabled, (Context) ownerObj, continuation, 0);
            }
            case 1 -> {
				return new JobWorkerCoroutine(
						checkEnabled, (Context) ownerObj, continuation, 1);
            }
			case 2 -> {
                return new JobWorkerCoroutine(checkEnabled, (Context) ownerObj, continuation, 2);
            }
            case 3 -> {
                return new JobWorkerCoroutine(
						checkEnabled, (Context) ownerObj, continuation, 3);
            }
            case 4 -> {
                return new JobWorkerCoroutine(
						checkEnabled, (Context) ownerObj, continuation, 4);
            }
			case 5 -> {
				return new JobWorkerCoroutine((Context) ownerObj, checkEnabled, continuation, 5);
            }
			default -> {
				return new JobWorkerCoroutine(
						(BaseGgFrgActivityHelper) ownerObj, checkEnabled, continuation, 6);
            }
        }
	}
	@Override
	public final Object invoke(Object p1, Object p2) {
        var value = switch (caseIndex) {
            // Case 0 returns the text that invokeSuspend produces. Other cases run the body for
            // its effects and return des.欞 instead.
            case 0 -> ((JobWorkerCoroutine) create(p1, (hka) p2)).invokeSuspend(des.欞);
			default -> {
				var coroutine = (JobWorkerCoroutine) create(p1, (hka) p2);
				coroutine.invokeSuspend(des.欞);
				yield des.欞;
			}
        };
		return value;
    }

	@Override
	public final Object invokeSuspend(Object coroutine) {
		switch (caseIndex) {
			case 0 -> {
				Context context = (Context) target;
				de_2.靃(coroutine);
				if (this.flag) {
					// A non-blank stored status text takes precedence over the computed export
					// time.
					String statusText = JobPrefs.get(context, "auto_job").getString("laee");
					if (statusText != null && !TextChecks.isBlank(statusText)) {
						return statusText;
					}
					String key = PrefWnd.EXTRA_COMPONENT_NAME;
					long autoExportTime;
					// The last-sent time is read while holding the PrefWnd class lock, the same
					// lock case 4 takes when it writes the restore time.
					synchronized (PrefWnd.class) {
						autoExportTime = PrefWnd.getAutoExportLastSent();
					}
					// Zero means no export time is known, so the job falls through to null.
					// Otherwise the time is formatted with abbreviated date, time and year into
					// the last export message.
					if (autoExportTime != 0L) {
						return context.getString(
								R.string.last_export_time,
								DateUtils.formatDateTime(
										context,
										autoExportTime,
										DateUtils.FORMAT_SHOW_DATE
												| DateUtils.FORMAT_SHOW_TIME
												| DateUtils.FORMAT_SHOW_YEAR
												| DateUtils.FORMAT_ABBREV_ALL));
					}
				}
				return null;
			}
			case 1 -> {
				de_2.靃(coroutine);
				// The backup path is handled only when flag is false, but the export event below
				// is posted either way.
				if (!this.flag) {
					String backupPath = BackupPaths.getLastBackupPath();
					if (backupPath != null) {
						TextChangedHelper.createPathOnly((Context)target, backupPath);
					}
				}
				AppEventBus.instance.post(new DataExportEvent(10));
				return des.欞;
			}
			// These cases do the same as case 1 but post no event.
			case 2, 3 -> {
				de_2.靃(coroutine);
				if (!this.flag) {
					String backupPath = BackupPaths.getLastBackupPath();
					if (backupPath != null) {
						TextChangedHelper.createPathOnly((Context)target, backupPath);
					}
				}
				return des.欞;
			}
			case 4 -> {
				de_2.靃(coroutine);
				// The current time is saved as last_restore under the PrefWnd lock, and then
				// RestoreEvent carries the flag to listeners.
				long nowTimestamp = System.currentTimeMillis();
				String key = PrefWnd.EXTRA_COMPONENT_NAME;
				synchronized (PrefWnd.class) {
					long finalNowTimestamp = nowTimestamp;
					PrefsStore prefs = AppPrefs.getPrefs();
					PrefsEditor editor = new PrefsEditor(prefs);
					editor.putLong(finalNowTimestamp, "last_restore");
					editor.apply();
				}
				AppEventBus.instance.post(new RestoreEvent(this.flag));
				return des.欞;
			}
			case 5 -> {
				de_2.靃(coroutine);
				Context context = (Context) target;
				// With flag true, the panel is rebuilt and posted only when notification
				// permission is enabled and there are items. With flag false, notification 105 is
				// cancelled. Flag true with no permission or no items does neither.
				if (this.flag) {
					if (NotificationPermission.isEnabled(context)) {
						boolean isAtLeastApi31 =
								UsageHistoryUtil.isAtLeastApi31(context);
						Object lock = ContentState.items;
						int itemCount;
						synchronized (lock) {
							// The item count is read under the list's own lock. The list is read
							// again further down, so it is checked a second time before any
							// buttons are added.
							itemCount = ContentState.items.size();
						}
						if (itemCount != 0) {
							Random random = Randoms.shared;
							Class mainWndClass =
									BuildContentsKt.defaultScope().mainWndClass;
							Class mainWnd = mainWndClass == null ? null : mainWndClass;
							Intent launchIntent = new Intent(context, (Class<?>) mainWnd);
							launchIntent.putExtra(MainWnd.KEY_SRC, 9);
							// Setting the intent's data to its own URI form makes intents that
							// differ only in extras compare as different, so their PendingIntents
							// don't collapse into one. The per-app buttons below rely on this to
							// open different packages.
							launchIntent.setData(Uri.parse(launchIntent.toUri(1)));
							PendingIntent activityIntent =
									AppUtils.getActivityIntent(
											context, 0, launchIntent, 0);
							int buttonCount = DateSizeUtils.getMaxButtonCount(context);
							long lastUpdateTime;
							int panelLayout = 0;
							synchronized (ContentState.items) {
								MultiProcessPreferencesWrapper prefs =
										MultiProcessPreferencesManager.getInstance(context, "laa");
								// lut is shown as the panel time, but only before API 31.
								lastUpdateTime = prefs.getLong("lut", 0L);
								panelLayout =
										isAtLeastApi31
												? R.layout.noty_mua_small_panel_v31
												: R.layout.noty_mua_small_panel;
							}
							String packageName = context.getPackageName();
							RemoteViews panelView = new RemoteViews(packageName, panelLayout);
							String key2 = PrefWnd.EXTRA_COMPONENT_NAME;
							int textColor = AppPrefs.getPrefs().getInt("laa_noty_text_color", -6710887);
							// Only before API 31 does the panel set its own background color,
							// title and time from the preference colors; the v31 layout skips
							// these.
							if (!UsageHistoryUtil.isAtLeastApi31(context)) {
								int bgColor =
										AppPrefs.getPrefs().getInt("laa_noty_bg_color", 1052688);
								panelView.setInt(R.id.top, "setBackgroundColor", bgColor);
								String title =
										String.format(
												"%s%s",
												Arrays.copyOf(
														new Object[] {
															context.getString(R.string.pref_laa_group_title),
															""
														},
														2));
								panelView.setTextViewText(R.id.noty_base_title, title);
								panelView.setTextColor(R.id.noty_base_title, textColor);
								panelView.setLong(R.id.noty_base_time, "setTime", lastUpdateTime);
								panelView.setTextColor(R.id.noty_base_time, textColor);
							}
							panelView.removeAllViews(R.id.noty_base_btns_panel);
							List displayList;
							synchronized (ContentState.items) {
								// The items are taken from BoolArrays.copyList while the lock is
								// held, and the result is iterated outside the lock.
								displayList = BoolArrays.copyList(ContentState.items);
							}
							if (!displayList.isEmpty()) {
								String pkgName = context.getPackageName();
								int btnLayout = 0;
								// Button counts 7 to 16 each have a layout of their own; any other
								// count uses the default panel layout.
								switch (buttonCount) {
									case 7 -> btnLayout = R.layout.noty_mua_panel_7;
									case 8 -> btnLayout = R.layout.noty_mua_panel_8;
									case 9 -> btnLayout = R.layout.noty_mua_panel_9;
									case 10 -> btnLayout = R.layout.noty_mua_panel_10;
									case 11 -> btnLayout = R.layout.noty_mua_panel_11;
									case 12 -> btnLayout = R.layout.noty_mua_panel_12;
									case 13 -> btnLayout = R.layout.noty_mua_panel_13;
									case 14 -> btnLayout = R.layout.noty_mua_panel_14;
									case 15 -> btnLayout = R.layout.noty_mua_panel_15;
									case 16 -> btnLayout = R.layout.noty_mua_panel_16;
									default -> btnLayout = R.layout.noty_mua_panel;
								}
								RemoteViews buttonPanel = new RemoteViews(pkgName, btnLayout);
								PackageManager pm = context.getPackageManager();
								Iterator iterator = displayList.iterator();
								// The loop stops after buttonCount apps or at the end of the list,
								// so 10 apps with a count of 8 show the first 8.
								for (int btnIndex = 0; iterator.hasNext() && btnIndex < buttonCount; btnIndex++) {
									MUAppObj appObj = (MUAppObj) iterator.next();
									String pkgName2 = appObj.packageName;
									int requestCode = OpenAppWnd.requestCode;
									Intent openIntent = new Intent(context, OpenAppWnd.class);
									openIntent.putExtra("pkg", pkgName2);
									openIntent.setData(Uri.parse(openIntent.toUri(1)));
									PendingIntent openPi =
											AppUtils.getActivityIntent(
													context, -1, openIntent, PendingIntent.FLAG_UPDATE_CURRENT);
									int itemLayout = R.layout.noty_mua_btn;
									String pkgName3 = context.getPackageName();
									RemoteViews itemView = new RemoteViews(pkgName3, itemLayout);
									// A gray icon is shown when high app usage is enabled and the
									// notifier reports a negative usage time for the package.
									// Otherwise the app's icon URI is used.
									if (PrefWnd.isHighAppUsageEnabled(context)
											&& ReminderNotifier.getNotifier(context)
													.getUsageTime(context, pkgName2) < 0L) {
										itemView.setImageViewBitmap(R.id.action0, UsageDb.getGrayIcon(context, pkgName2));
									} else {
										Uri iconUri =
												AppIconHelper.getAppIconUri(context, pm, pkgName2);
										itemView.setImageViewUri(R.id.action0, iconUri);
									}
									itemView.setOnClickPendingIntent(R.id.action0, openPi);
									buttonPanel.addView(R.id.action_panel, itemView);
								}
								panelView.addView(R.id.noty_base_btns_panel, buttonPanel);
							}
							int priorityInt = PrefWnd.getLaaNotyPriority();
							int priority = 0;
							// Preference 1 maps to minimum priority and 0 to maximum. Any other
							// value keeps 0, the default priority.
							switch (priorityInt) {
								case 1 -> {
									priority = NotificationCompat.PRIORITY_MIN;
								}
								case 0 -> {
									priority = NotificationCompat.PRIORITY_MAX;
								}
							}
							String channel = ChannelIds.getChannelId(context, "last_access_apps");
							NotificationCompat.Builder builder =
									new NotificationCompat.Builder(context, channel);
							// ongoing
							builder.驤(2, true);
							builder.韡 = priority;
							builder.麷.icon = R.drawable.ic_action_recent_apps_w;
							String contentTitle =
									context.getString(R.string.pref_laa_group_title);
							builder.鷖 = NotificationCompat.Builder.孌(contentTitle);
							builder.靋 = activityIntent;
							if (priority == NotificationCompat.PRIORITY_MIN) {
								NotificationPermission.applyStyle(builder, -1);
							}
							builder.劙 = "last_Access_apps";
							Notification result;
							if (!isAtLeastApi31) {
								builder.麷.contentView = panelView;
								result = builder.欞();
							} else {
								builder.灒 = panelView;
								int bgColor2 =
										AppPrefs.getPrefs().getInt("laa_noty_bg_color", 1052688);
								// From API 31, a background color with alpha below 16 is not
								// applied.
								if (Color.alpha(bgColor2) >= 16 && AppUtils.setAlpha(bgColor2, 255) != -1) {
									builder.ي = bgColor2;
									builder.羻 = true;
									builder.籦 = true;
								}
								builder.靃 = null;
								builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
								result = builder.欞();
							}
							if (result != null) {
								// Notification id 105 is shared with the cancel call below, so
								// both must keep the same value.
								NotificationPosterKt.postNotification(context, 105, result);
							}
						}
					}
				} else {
					NotificationPosterKt.cancelNotification(context, 105);
				}
				return des.欞;
			}
			default -> {
				de_2.靃(coroutine);
				FragmentActivity activity = ((BaseGgFrgActivityHelper)target).getActivity();
				if (activity != null) {
					View rootView = ViewHelper.findRootView(activity);
					if (rootView != null) {
						// AppStartupTask runs once, just before the root view's next draw. Nothing
						// is scheduled if the helper has no activity or the activity has no root
						// view.
						OneShotPreDrawListener.add(
								rootView,
								new AppStartupTask(rootView, flag, ((BaseGgFrgActivityHelper)target)));
					}
				}
				return des.欞;
			}
		}
	}
}
