/*
 * Creates notification channels and the usage reminder group on demand, each at most once per
 * process, and returns the id callers should post to. ensureChannel and ensureChannelNamed first
 * check the static channelIds set under the class lock. For an unseen known id they record it with
 * markChannelCreated, build the channel from preferences and string resources, and register it
 * with NotificationManager. Unknown ids fall back to bl_misc, and below API 26 ids pass through
 * unchanged. clipOutside is a separate canvas helper that picks its clip call by API level.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Region;
import android.net.Uri;
import android.os.Build;

import androidx.collection.ArraySet;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

public abstract class ChannelIds {
    /**
     * Group ids already registered in this process; created on first use and guarded by the class
     * lock.
     */
    public static ArraySet groupIds;
    /**
     * Channel ids recorded by markChannelCreated. The set lives only in memory, so each new
     * process rebuilds every channel once from the current preferences.
     */
    public static ArraySet channelIds;

    /**
     * Returns channelId for known ids and for any id already in channelIds. An unknown, unrecorded
     * id yields ensureChannelNamed's result for bl_misc; for example, ensureChannel(context,
     * "foo") returns "bl_misc".
     */
    public static String ensureChannel(Context context, String channelId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return channelId;
        }

        boolean created;
        // The membership test runs under the class lock because markChannelCreated changes the
        // set; an exception from contains counts as not created, so the channel is simply built
        // again.
        synchronized (ChannelIds.class) {
            ArraySet set = channelIds;
            if (set != null) {
                try {
                    created = set.contains(channelId);
                } catch (Exception e) {
                    created = false;
                }
            } else {
                created = false;
            }
        }

        if (!created) {
            switch (channelId) {
                case "top_app_usage_reminder":
                    // The id is recorded before the channel is built, so later calls in this
                    // process take the early return.
                    markChannelCreated(channelId);
                    String topAppKey = PrefWnd.EXTRA_COMPONENT_NAME;
                    NotificationChannel topAppChannel = new NotificationChannel(
                            channelId, context.getString(R.string.pref_top_app_usage_reminder_title),
                            NotificationManager.IMPORTANCE_MIN);
                    topAppChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
                    // A minimum-importance channel that is silent, without lights or badge and
                    // hidden on the lock screen; it joins the usage reminder group when one is
                    // returned.
                    topAppChannel.setSound(null, null);
                    topAppChannel.enableLights(false);
                    topAppChannel.setShowBadge(false);
                    String topAppGroup = ensureUsageGroup(context);
                    if (null != topAppGroup)
                        topAppChannel.setGroup(topAppGroup);
                    createChannel(context, topAppChannel);
                    return channelId;
                case "app_install_reminder":
                    markChannelCreated(channelId);
                    NotificationChannel appInstallChannel = new NotificationChannel(
                            channelId, context.getString(R.string.pref_noty_app_install_group),
                            NotificationManager.IMPORTANCE_DEFAULT);
                    // A null ringtone preference makes the channel silent instead of using the
                    // default sound.
                    Uri appInstallSound = PrefWnd.getNotyRingtone();
                    if (null != appInstallSound)
                        appInstallChannel.setSound(appInstallSound, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                    else
                        appInstallChannel.setSound(null, null);
                    // Vibration and lights follow stored preferences and are off when unset.
                    appInstallChannel.enableVibration(AppPrefs.getInstance().getBoolean("noty_vibrate", false));
                    appInstallChannel.enableLights(AppPrefs.getInstance().getBoolean("noty_light", false));
                    createChannel(context, appInstallChannel);
                    return channelId;
                case "most_used_apps":
                    markChannelCreated(channelId);
                    int mostUsedPriority;
                    // Maps the stored priority choice: 0 gives IMPORTANCE_DEFAULT, 1 gives
                    // IMPORTANCE_MIN and any other value, such as 2, gives IMPORTANCE_LOW.
                    switch (PrefWnd.getMuaNotyPriority()) {
                        case 0:
                            mostUsedPriority = NotificationManager.IMPORTANCE_DEFAULT;
                            break;
                        case 1:
                            mostUsedPriority = NotificationManager.IMPORTANCE_MIN;
                            break;
                        default:
                            mostUsedPriority = NotificationManager.IMPORTANCE_LOW;
                            break;
                    }
                    NotificationChannel mostUsedChannel = new NotificationChannel(channelId,
                            context.getString(R.string.pref_mua_group_title), mostUsedPriority);
                    // Only the minimum priority also hides the notification on the lock screen.
                    if (mostUsedPriority == NotificationManager.IMPORTANCE_MIN)
                        mostUsedChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
                    mostUsedChannel.setSound(null, null);
                    mostUsedChannel.enableLights(false);
                    mostUsedChannel.setShowBadge(false);
                    createChannel(context, mostUsedChannel);
                    return channelId;
                case "last_access_apps":
                    markChannelCreated(channelId);
                    int lastAccessPriority;
                    // Same mapping as for most_used_apps, read from the last-access preference.
                    switch (PrefWnd.getLaaNotyPriority()) {
                        case 0:
                            lastAccessPriority = NotificationManager.IMPORTANCE_DEFAULT;
                            break;
                        case 1:
                            lastAccessPriority = NotificationManager.IMPORTANCE_MIN;
                            break;
                        default:
                            lastAccessPriority = NotificationManager.IMPORTANCE_LOW;
                            break;
                    }
                    NotificationChannel lastAccessChannel = new NotificationChannel(channelId,
                            context.getString(R.string.pref_laa_group_title), lastAccessPriority);
                    if (lastAccessPriority == NotificationManager.IMPORTANCE_MIN)
                        lastAccessChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
                    lastAccessChannel.setSound(null, null);
                    lastAccessChannel.enableLights(false);
                    lastAccessChannel.setShowBadge(false);
                    createChannel(context, lastAccessChannel);
                    return channelId;
                case "today_usage_reminder":
                    markChannelCreated(channelId);
                    int todayPriority;
                    // Same mapping again, read from the today usage preference; this channel also
                    // joins the usage reminder group.
                    switch (PrefWnd.getTodayUsageNotyPriority()) {
                        case 0:
                            todayPriority = NotificationManager.IMPORTANCE_DEFAULT;
                            break;
                        case 1:
                            todayPriority = NotificationManager.IMPORTANCE_MIN;
                            break;
                        default:
                            todayPriority = NotificationManager.IMPORTANCE_LOW;
                            break;
                    }
                    NotificationChannel todayChannel = new NotificationChannel(channelId,
                            context.getString(R.string.pref_today_usage_reminder_title), todayPriority);
                    if (todayPriority == NotificationManager.IMPORTANCE_MIN)
                        todayChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
                    todayChannel.setSound(null, null);
                    todayChannel.enableLights(false);
                    todayChannel.setShowBadge(false);
                    String todayGroup = ensureUsageGroup(context);
                    if (null != todayGroup)
                        todayChannel.setGroup(todayGroup);
                    createChannel(context, todayChannel);
                    return channelId;
                case "daily_usage_digest":
                    markChannelCreated(channelId);
                    NotificationChannel dailyChannel = new NotificationChannel(channelId,
                            context.getString(R.string.pref_daily_usage_summary_title),
                            NotificationManager.IMPORTANCE_DEFAULT);
                    // Sound, vibration and lights come from the daily usage preferences, and a
                    // null sound means silent.
                    Uri dailySound = PrefWnd.getDailyUsageNotySound();
                    if (null != dailySound)
                        dailyChannel.setSound(dailySound, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                    else
                        dailyChannel.setSound(null, null);
                    dailyChannel.enableVibration(AppPrefs.getInstance().getBoolean("daily_usage_noty_vibrate", false));
                    dailyChannel.enableLights(AppPrefs.getInstance().getBoolean("daily_usage_noty_light", false));
                    String dailyGroup = ensureUsageGroup(context);
                    if (null != dailyGroup)
                        dailyChannel.setGroup(dailyGroup);
                    createChannel(context, dailyChannel);
                    return channelId;
                case "high_usage_reminder":
                    markChannelCreated(channelId);
                    // The only channel built at IMPORTANCE_HIGH; vibration depends on
                    // PrefWnd.isHighUsageNotyVibrate.
                    NotificationChannel highUsageChannel = new NotificationChannel(channelId,
                            context.getString(R.string.pref_high_usage_reminder_title),
                            NotificationManager.IMPORTANCE_HIGH);
                    Uri highUsageSound = PrefWnd.getHighUsageNotySound();
                    if (null != highUsageSound)
                        highUsageChannel.setSound(highUsageSound, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                    else
                        highUsageChannel.setSound(null, null);
                    highUsageChannel.enableLights(false);
                    highUsageChannel.setShowBadge(false);
                    highUsageChannel.enableVibration(PrefWnd.isHighUsageNotyVibrate(context));
                    createChannel(context, highUsageChannel);
                    return channelId;
                case "high_usage_grayscale":
                    markChannelCreated(channelId);
                    // Low importance with sound, lights, badge and vibration all off.
                    NotificationChannel grayscaleChannel = new NotificationChannel(channelId,
                            context.getString(R.string.pref_grayscale_title),
                            NotificationManager.IMPORTANCE_LOW);
                    grayscaleChannel.setSound(null, null);
                    grayscaleChannel.enableLights(false);
                    grayscaleChannel.setShowBadge(false);
                    grayscaleChannel.enableVibration(false);
                    createChannel(context, grayscaleChannel);
                    return channelId;
                case "location_history":
                    markChannelCreated(channelId);
                    // Minimum importance with every alert off and hidden on the lock screen;
                    // unlike some channels here, it is not grouped.
                    NotificationChannel locationChannel = new NotificationChannel(channelId,
                            context.getString(R.string.loc_history),
                            NotificationManager.IMPORTANCE_MIN);
                    locationChannel.setSound(null, null);
                    locationChannel.enableLights(false);
                    locationChannel.enableVibration(false);
                    locationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
                    locationChannel.setShowBadge(false);
                    createChannel(context, locationChannel);
                    return channelId;
                case "import_export":
                    markChannelCreated(channelId);
                    // Minimum importance, silent, hidden on the lock screen and without a badge;
                    // lights and vibration keep their defaults.
                    NotificationChannel importExportChannel = new NotificationChannel(channelId,
                            context.getString(R.string.pref_io),
                            NotificationManager.IMPORTANCE_MIN);
                    importExportChannel.setSound(null, null);
                    importExportChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
                    importExportChannel.setShowBadge(false);
                    createChannel(context, importExportChannel);
                    return channelId;
                case "general_error":
                    markChannelCreated(channelId);
                    // Errors use default importance but have no sound, lights or badge, and are
                    // hidden on the lock screen.
                    NotificationChannel errorChannel = new NotificationChannel(channelId,
                            context.getString(R.string.bl_error),
                            NotificationManager.IMPORTANCE_DEFAULT);
                    errorChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
                    errorChannel.setSound(null, null);
                    errorChannel.enableLights(false);
                    errorChannel.setShowBadge(false);
                    createChannel(context, errorChannel);
                    return channelId;
                default:
                    // Unknown ids are not recorded; the bl_misc channel is ensured instead and its
                    // id is returned.
                    return ensureChannelNamed(context, "bl_misc", null);
            }
        } else {
            return channelId;
        }
    }

    /**
     * Its own version check lets this be called on any release; below API 26 it does nothing.
     */
    public static void createChannel(Context context, NotificationChannel channel) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
    }

    /**
     * Clips away the inside of path so that later drawing lands only outside it, using clipOutPath
     * from API 26 and the DIFFERENCE region op before that.
     */
    public static void clipOutside(Canvas canvas, Path path) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            canvas.clipOutPath(path);
        } else {
            canvas.clipPath(path, Region.Op.DIFFERENCE);
        }
    }

    /**
     * Synchronized on the class like the readers. It creates the set lazily, and adding an id
     * twice leaves one entry.
     */
    public static synchronized void markChannelCreated(String id) {
        if (channelIds == null) {
            channelIds = new ArraySet(0);
        }

        channelIds.add(id);
    }

    /**
     * Handles the bl_ ids, and description is used only as the name of the bl_new_version channel.
     * Returns channelId when the id is known or already recorded, and bl_misc otherwise.
     */
    public static String ensureChannelNamed(Context context, String channelId, String description) {
        Context context2 = context;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return channelId;
        }

        String channel = channelId;

        boolean created;
        synchronized (ChannelIds.class) {
            ArraySet set = channelIds;
            if (set != null) {
                try {
                    created = set.contains(channel);
                } catch (Exception e) {
                    created = false;
                }
            } else {
                created = false;
            }
        }

        if (!created) {
            if ("bl_run_job".equals(channel)) {
                markChannelCreated(channel);
                // Running-services channel: minimum importance, silent, no lights or badge, hidden
                // on the lock screen.
                NotificationChannel runningServices = new NotificationChannel(channel,
                        context2.getString(R.string.bl_running_services),
                        NotificationManager.IMPORTANCE_MIN);
                runningServices.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
                runningServices.setSound(null, null);
                runningServices.enableLights(false);
                runningServices.setShowBadge(false);
                createChannel(context2, runningServices);
                return channel;
            } else if ("bl_misc".equals(channel)) {
                markChannelCreated(channel);
                // Fallback channel for unknown ids: default importance but no sound or lights,
                // with the badge left at its default.
                NotificationChannel miscellaneous = new NotificationChannel(channel,
                        context2.getString(R.string.bl_miscellaneous),
                        NotificationManager.IMPORTANCE_DEFAULT);
                miscellaneous.setSound(null, null);
                miscellaneous.enableLights(false);
                createChannel(context2, miscellaneous);
                return channel;
            } else if ("bl_new_version".equals(channel)) {
                markChannelCreated(channel);
                // The name comes from description rather than a string resource, and this channel
                // keeps its badge.
                NotificationChannel newVersion = new NotificationChannel(channel, description,
                        NotificationManager.IMPORTANCE_DEFAULT);
                newVersion.setSound(null, null);
                newVersion.enableLights(false);
                newVersion.setShowBadge(true);
                createChannel(context2, newVersion);
                return channel;
            } else if ("miscellaneous".equals(channel)) {
                // Only recorded: no channel is built or registered for this id here.
                markChannelCreated(channel);
                return channel;
            } else {
                // The recursion ends after one step, because bl_misc has its own branch or is
                // already recorded.
                return ensureChannelNamed(context2, "bl_misc", null);
            }
        } else {
            return channel;
        }
    }

    /**
     * Returns the usage reminder group id on API 26 and later, registering the group the first
     * time. Below 26 it returns null, which callers treat as no group.
     */
    public static String ensureUsageGroup(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return null;
        }

        boolean needCreate;
        synchronized (ChannelIds.class) {
            needCreate = groupIds == null || !groupIds.contains("usage_reminder_group");
        }

        if (needCreate) {
            synchronized (ChannelIds.class) {
                if (groupIds == null) {
                    groupIds = new ArraySet<String>(0);
                }

                // The id is added before the group is registered, so later calls in this process
                // return at once.
                groupIds.add("usage_reminder_group");
            }

            String title = context.getString(R.string.pref_usage_reminder_title);
            NotificationChannelGroup group = new NotificationChannelGroup("usage_reminder_group", title);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannelGroup(group);
        }

        return "usage_reminder_group";
    }

    /** The channel id to post on, created first when needed (= ensureChannel). */
    public static String getChannelId(Context context, String channelId) {
        return ensureChannel(context, channelId);
    }
}
