/*
 * Wraps framework calls for canvas clipping, view configuration, menus, tooltips and animators,
 * and sets up notification channels and one channel group on demand. It also builds the intent
 * handed back to a launcher for a new shortcut, and turns color-space descriptions into framework
 * ColorSpace objects for new bitmaps. For notifications, ensureChannel and
 * ensureChannelWithFallback check the static channelIds set under the UiCompat.class monitor and,
 * for an unknown id, record it. They then build a NotificationChannel from preferences read
 * through PrefsWnd and AppUsageSettings and pass it to createChannel. Grouped channels first call
 * ensureUsageReminderGroup, which keeps channelGroupIds in the same record-then-create way, so
 * each id is configured at most once per process. applyIconTooltip reads the focusability that
 * applyClickableState writes, so the order of those two calls changes which tooltip is shown.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.Size;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.IconCompat;

import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;
import com.lorsaza.gphone.uninstaller.wnd.AddShortcutWnd;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Arrays;
import java.util.LinkedHashSet;

/**
 * UI and notification compatibility helpers.
 */
public abstract class UiCompat {

    /**
     * Ids of notification channel groups recorded by ensureUsageReminderGroup in this process. It
     * stays null until the first record, and within this class it is read and written only while
     * holding the UiCompat.class monitor.
     */
    public static LinkedHashSet channelGroupIds;
    /**
     * Ids of channels already set up in this process, shared by ensureChannel,
     * ensureChannelWithFallback and rememberChannelId. Once an id is listed, those methods return
     * at once without touching the system, so later changes to sound or vibration preferences are
     * not reapplied to that channel. Null until the first id is recorded.
     */
    public static LinkedHashSet channelIds;

    /**
     * On API 26+ this uses clipOutPath. Older releases get the same exclusion through clipPath
     * with Region.Op.DIFFERENCE, so in both cases the drawable area becomes the current clip minus
     * the path.
     */
    public static void clipOutPathCompat2(@NonNull Canvas canvas, @NonNull Path path) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            canvas.clipOutPath(path);
        } else {
            //noinspection deprecation
            canvas.clipPath(path, Region.Op.DIFFERENCE);
        }
    }

    /**
     * Unlike clipOutPathCompat2, this method and the clipOut rect helpers below call the API 26
     * Canvas methods with no version check, so callers must already be on API 26 or later. Each
     * returns whether the remaining clip is non-empty.
     */
    public static boolean clipOutPath(@NonNull Canvas canvas, @NonNull Path path) {
        return canvas.clipOutPath(path);
    }

    public static boolean clipOutRect(@NonNull Canvas canvas, @NonNull Rect rect) {
        return canvas.clipOutRect(rect);
    }

    public static boolean clipOutRectF(@NonNull Canvas canvas, @NonNull RectF rect) {
        return canvas.clipOutRect(rect);
    }

    public static boolean clipOutFloatRect(@NonNull Canvas canvas, float left, float top, float right, float bottom) {
        return canvas.clipOutRect(left, top, right, bottom);
    }

    public static boolean clipOutIntRect(@NonNull Canvas canvas, int left, int top, int right, int bottom) {
        return canvas.clipOutRect(left, top, right, bottom);
    }

    /**
     * @param config The {@code ViewConfiguration}
     * @return The scaled horizontal scroll factor
     */
    public static float getHorizontalScrollFactor(ViewConfiguration config) {
        // Calls the API 26 ViewConfiguration getter directly, as getVerticalScrollFactor does, so
        // any version gating has to happen in the caller.
        return config.getScaledHorizontalScrollFactor();
    }

    public static float getVerticalScrollFactor(ViewConfiguration config) {
        return config.getScaledVerticalScrollFactor();
    }

    public static String ensureChannel(@NonNull Context context, String channelId)
    {
        // Channels do not exist below API 26, so the id is returned unchanged and nothing is
        // recorded.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            return channelId;

        NotificationChannel channel;
        boolean hasId;

        // The lookup runs under the class lock. Any exception from the set counts as not known,
        // which sends the id through channel setup again.
        synchronized (UiCompat.class) {
            try {
                hasId = channelIds != null && channelIds.contains(channelId);
            } catch (Exception e) {
                hasId = false;
            }
        }

        // Only unknown ids reach the switch. A known id skips to the final return and gets back
        // exactly the id that was passed in.
        if (!hasId)
        switch (channelId)
        {
            // Every case records the id first, then builds and registers the channel. If the
            // system call later throws, the id stays recorded and later calls in this process will
            // not retry it.
            case "last_access_apps":
                synchronized (UiCompat.class) {
                    if (channelIds == null) {
                        channelIds = new LinkedHashSet(0);
                    }

                    channelIds.add(channelId);
                }

                final AppUsageSettings laaPrefs = PrefsWnd.prefsHelper;
                // Maps the stored preference to an importance. A value of 0 gives
                // IMPORTANCE_DEFAULT, 1 gives IMPORTANCE_MIN, and any other value such as 2 gives
                // IMPORTANCE_LOW.
                final int laaImp = AppUsageSettings.getLaaNotyPriority();
                final int laaPrior;

                switch (laaImp) {
                    case 0:
                        laaPrior = NotificationManager.IMPORTANCE_DEFAULT;
                        break;
                    case 1:
                        laaPrior = NotificationManager.IMPORTANCE_MIN;
                        break;
                    default:
                        laaPrior = NotificationManager.IMPORTANCE_LOW;
                        break;
                }

                NotificationHelper.initialize();

                // The display name comes from a string resource. Registering an id that already
                // exists on the device only updates its name and description, so the importance,
                // sound and light settings below take effect only the first time the channel is
                // created.
                channel = new NotificationChannel(
                        channelId,
                        context.getString(2131887138),
                        laaPrior
                );

                // A minimum-importance channel is also hidden from the lock screen. A stored
                // preference of 1 reaches this branch through the mapping above.
                if (laaPrior == NotificationManager.IMPORTANCE_MIN) {
                    channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
                }

                // Always silent, with no light and no launcher badge, whatever the preferences
                // say.
                channel.setSound(null, null);
                channel.enableLights(false);
                channel.setShowBadge(false);

                createChannel(context, channel);
                return channelId;

            case "high_usage_reminder":
                synchronized (UiCompat.class) {
                    if (channelIds == null) {
                        channelIds = new LinkedHashSet(0);
                    }

                    channelIds.add(channelId);
                }

                NotificationHelper.initialize();

                channel = new NotificationChannel(
                        channelId,
                        context.getString(2131887123),
                        NotificationManager.IMPORTANCE_HIGH
                );

                // A null sound from preferences makes the channel silent rather than falling back
                // to a default sound.
                final Uri huSoundVal = AppUsageSettings.getHighUsageNotySound();

                if (huSoundVal != null) {
                    channel.setSound(huSoundVal, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                } else {
                    channel.setSound(null, null);
                }

                channel.enableLights(false);
                channel.setShowBadge(false);
                // Vibration follows the preference as it stands at creation time only.
                channel.enableVibration(AppUsageSettings.isHighUsageNotyVibrate(context));

                createChannel(context, channel);
                return channelId;

            case "high_usage_grayscale":
                synchronized (UiCompat.class) {
                    if (channelIds == null) {
                        channelIds = new LinkedHashSet(0);
                    }

                    channelIds.add(channelId);
                }

                NotificationHelper.initialize();

                channel = new NotificationChannel(
                        channelId,
                        context.getString(2131887104),
                        NotificationManager.IMPORTANCE_LOW
                );

                // Low importance and fully quiet: no sound, light, badge or vibration.
                channel.setSound(null, null);
                channel.enableLights(false);
                channel.setShowBadge(false);
                channel.enableVibration(false);

                createChannel(context, channel);
                return channelId;

            case "daily_usage_digest":
                synchronized (UiCompat.class) {
                    if (channelIds == null) {
                        channelIds = new LinkedHashSet(0);
                    }

                    channelIds.add(channelId);
                }

                NotificationHelper.initialize();

                channel = new NotificationChannel(
                        channelId,
                        context.getString(2131887088),
                        NotificationManager.IMPORTANCE_DEFAULT
                );

                // Sound, vibration and light all come from the daily-usage preferences, and a null
                // sound means silent.
                final Uri soundVal = AppUsageSettings.getDailyUsageNotySound();

                if (soundVal != null) {
                    channel.setSound(soundVal, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                } else {
                    channel.setSound(null, null);
                }

                channel.enableVibration(AppUsageSettings.isDailyUsageNotyVibrate());
                channel.enableLights(AppUsageSettings.isDailyUsageNotyLight());

                // Set the group properties
                String groupId = ensureUsageReminderGroup(context);
                // The API check at the top guarantees API 26+ here, so the group id is non-null
                // and the channel joins the usage reminder group, which is created before the
                // channel.
                if (groupId != null) {
                    channel.setGroup(groupId);
                }

                createChannel(context, channel);
                return channelId;

            case "today_usage_reminder":
                synchronized (UiCompat.class) {
                    if (channelIds == null) {
                        channelIds = new LinkedHashSet(0);
                    }

                    channelIds.add(channelId);
                }

                // Uses the same 0/1/other mapping as last_access_apps, but reads the today-usage
                // preference.
                final int todayPriority = AppUsageSettings.getTodayUsageNotyPriority();
                final int todayImportance;
                switch (todayPriority) {
                    case 0:
                        todayImportance = NotificationManager.IMPORTANCE_DEFAULT;
                        break;
                    case 1:
                        todayImportance = NotificationManager.IMPORTANCE_MIN;
                        break;
                    default:
                        todayImportance = NotificationManager.IMPORTANCE_LOW;
                        break;
                }

                NotificationHelper.initialize();

                channel = new NotificationChannel(
                        channelId,
                        context.getString(2131887229),
                        todayImportance
                );

                if (todayImportance == NotificationManager.IMPORTANCE_MIN) {
                    channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
                }

                channel.setSound(null, null);
                channel.enableLights(false);
                channel.setShowBadge(false);

                // Set the group properties
                groupId = ensureUsageReminderGroup(context);
                // Reuses the groupId variable declared in the daily_usage_digest case. Switch
                // cases share one scope, so the variable is assigned again before it is used here.
                if (groupId != null) {
                    channel.setGroup(groupId);
                }

                createChannel(context, channel);
                return channelId;

            case "top_app_usage_reminder":
                synchronized (UiCompat.class) {
                    if (channelIds == null) {
                        channelIds = new LinkedHashSet(0);
                    }

                    channelIds.add(channelId);
                }

                final AppUsageSettings topAppPrefs = PrefsWnd.prefsHelper;
                // This channel is always minimum importance, so it is hidden from the lock screen
                // unconditionally.
                final int topAppImportance = NotificationManager.IMPORTANCE_MIN;

                NotificationHelper.initialize();
                channel = new NotificationChannel(
                        channelId,
                        context.getString(2131887231),
                        topAppImportance
                );

                channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
                channel.setSound(null, null);
                channel.enableLights(false);
                channel.setShowBadge(false);

                // Set the group properties
                groupId = ensureUsageReminderGroup(context);
                if (groupId != null) {
                    channel.setGroup(groupId);
                }

                createChannel(context, channel);
                return channelId;

            case "most_used_apps":
                synchronized (UiCompat.class) {
                    if (channelIds == null) {
                        channelIds = new LinkedHashSet(0);
                    }

                    channelIds.add(channelId);
                }

                // The same priority mapping applies again: a preference of 1 yields IMPORTANCE_MIN
                // and the secret lock-screen visibility below.
                final int muaPriority = AppUsageSettings.getMuaNotyPriority();
                final int muaImportance;
                switch (muaPriority) {
                    case 0:
                        muaImportance = NotificationManager.IMPORTANCE_DEFAULT;
                        break;
                    case 1:
                        muaImportance = NotificationManager.IMPORTANCE_MIN;
                        break;
                    default:
                        muaImportance = NotificationManager.IMPORTANCE_LOW;
                        break;
                }

                NotificationHelper.initialize();

                channel = new NotificationChannel(
                        channelId,
                        context.getString(2131887151),
                        muaImportance
                );

                if (muaImportance == NotificationManager.IMPORTANCE_MIN) {
                    channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
                }

                channel.setSound(null, null);
                channel.enableLights(false);
                channel.setShowBadge(false);

                createChannel(context, channel);
                return channelId;

            case "import_export":
                synchronized (UiCompat.class) {
                    if (channelIds == null) {
                        channelIds = new LinkedHashSet(0);
                    }

                    channelIds.add(channelId);
                }

                NotificationHelper.initialize();

                // Minimum importance and hidden on the lock screen. Unlike most cases, it leaves
                // lights and vibration at the channel defaults.
                channel = new NotificationChannel(
                        channelId,
                        context.getString(2131887137),
                        NotificationManager.IMPORTANCE_MIN
                );

                channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);

                channel.setSound(null, null);
                channel.setShowBadge(false);

                createChannel(context, channel);
                return channelId;

            case "general_error":
                synchronized (UiCompat.class) {
                    if (channelIds == null) {
                        channelIds = new LinkedHashSet(0);
                    }

                    channelIds.add(channelId);
                }

                NotificationHelper.initialize();

                // Default importance, yet silent, lightless and hidden from the lock screen.
                channel = new NotificationChannel(
                        channelId,
                        context.getString(2131886253),
                        NotificationManager.IMPORTANCE_DEFAULT
                );

                channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);

                channel.setSound(null, null);
                channel.enableLights(false);
                channel.setShowBadge(false);

                createChannel(context, channel);
                return channelId;

            case "app_install_reminder":
                synchronized (UiCompat.class) {
                    if (channelIds == null) {
                        channelIds = new LinkedHashSet(0);
                    }

                    channelIds.add(channelId);
                }

                NotificationHelper.initialize();

                channel = new NotificationChannel(
                        channelId,
                        context.getString(2131887172),
                        NotificationManager.IMPORTANCE_DEFAULT
                );

                // Uses the general notification ringtone, vibration and light preferences. A null
                // ringtone makes the channel silent.
                final Uri aiSoundVal = AppUsageSettings.getNotyRingtone();

                if (aiSoundVal != null) {
                    channel.setSound(aiSoundVal, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                } else {
                    channel.setSound(null, null);
                }

                channel.enableVibration(AppUsageSettings.isNotyVibrate());
                channel.enableLights(AppUsageSettings.isNotyLight());

                createChannel(context, channel);
                return channelId;

            case "location_history":
                synchronized (UiCompat.class) {
                    if (channelIds == null) {
                        channelIds = new LinkedHashSet(0);
                    }

                    channelIds.add(channelId);
                }

                NotificationHelper.initialize();

                // Minimum importance, with sound, light, vibration, badge and lock-screen display
                // all off.
                channel = new NotificationChannel(
                        channelId,
                        context.getString(2131886671),
                        NotificationManager.IMPORTANCE_MIN
                );

                channel.setSound(null, null);
                channel.enableLights(false);
                channel.enableVibration(false);
                channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
                channel.setShowBadge(false);

                createChannel(context, channel);
                return channelId;

            default:
                // Any other id is replaced by bl_misc, so callers must post with the returned id
                // rather than the one they passed in.
                return ensureChannelWithFallback(context, "bl_misc", null);
        }

        return channelId;
    }

    /**
     * Being static synchronized, this takes the same UiCompat.class monitor as the locked blocks
     * above. It creates the set on first use, then adds the id.
     */
    public static synchronized void rememberChannelId(String channelId) {
        if (channelIds == null) {
            channelIds = new LinkedHashSet(0);
        }

        channelIds.add(channelId);
    }

    /**
     * Handles the job, misc, new-version and system-default ids. channelName is used only for
     * bl_new_version; the other channels take their names from string resources.
     */
    public static String ensureChannelWithFallback(@NonNull Context context, String channelId, String channelName)
    {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            return channelId;

        NotificationChannel channel;
        boolean idKnown;

        synchronized (UiCompat.class) {
            try {
                idKnown = channelIds != null && channelIds.contains(channelId);
            } catch (Exception e) {
                idKnown = false;
            }
        }

        // Unknown ids are recorded through rememberChannelId before their channel is created,
        // following the same order as ensureChannel.
        if (!idKnown) {
            if ("bl_run_job".equals(channelId)) {
                rememberChannelId(channelId);

                channel = new NotificationChannel(
                        channelId,
                        context.getString(2131886324),
                        NotificationManager.IMPORTANCE_MIN
                );

                channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
                channel.setSound(null, null);
                channel.enableLights(false);
                channel.setShowBadge(false);

                createChannel(context, channel);
                return channelId;
            }

            if ("bl_misc".equals(channelId)) {
                rememberChannelId(channelId);

                channel = new NotificationChannel(
                        channelId,
                        context.getString(2131886288),
                        NotificationManager.IMPORTANCE_DEFAULT
                );

                channel.setSound(null, null);
                channel.enableLights(false);

                createChannel(context, channel);
                return channelId;
            }

            // Unlike the other channels in this file, this one keeps the launcher badge on.
            if ("bl_new_version".equals(channelId)) {
                rememberChannelId(channelId);

                channel = new NotificationChannel(
                        channelId,
                        channelName,
                        NotificationManager.IMPORTANCE_DEFAULT
                );

                channel.setSound(null, null);
                channel.enableLights(false);
                channel.setShowBadge(true);

                createChannel(context, channel);
                return channelId;
            }

            // miscellaneous equals NotificationChannel.DEFAULT_CHANNEL_ID, so it is only recorded
            // and no channel is created for it.
            if ("miscellaneous".equals(channelId)) {
                rememberChannelId(channelId);
                return channelId;
            }

            // Anything else is redirected to bl_misc. The recursion ends after one step because
            // bl_misc is either already known or handled by the branch above.
            return ensureChannelWithFallback(context, "bl_misc", null);
        }

        return channelId;
    }

    public static void createChannel(final Context context, final NotificationChannel channel)
    {
        // Does nothing below API 26. On newer releases it registers the channel with the system
        // NotificationManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);

            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Ensures the usage reminder notification group exists for Android 8+ (API 26+).
     * Creates the group if needed and returns the group ID.
     *
     * @param context application context
     * @return group ID or null if API < 26
     */
    public static String ensureUsageReminderGroup(@NonNull Context context) {
        final int sdk = Build.VERSION.SDK_INT;
        if (sdk < 26)
            return null;

        // A fixed id shared by every grouped channel, so all of them land in the same group.
        final String groupId = "usage_reminder_group";

        // Check whether the group was already created
        boolean iCreated;
        synchronized (UiCompat.class) {
            // Uses the same record-first pattern as channelIds. The id is added before the group
            // is created, and an id already recorded skips creation and is simply returned.
            iCreated = channelGroupIds != null && channelGroupIds.contains(groupId);
        }

        if (!iCreated) {
            synchronized (UiCompat.class) {
                if (channelGroupIds == null) {
                    channelGroupIds = new LinkedHashSet(0);
                }
                channelGroupIds.add(groupId);
            }

            final String groupName = context.getString(2131887232);
            final NotificationChannelGroup group = new NotificationChannelGroup(groupId, groupName);

            if (sdk >= 26) {
                final NotificationManager notificationManager = (NotificationManager) context
                        .getSystemService(Context.NOTIFICATION_SERVICE);

                notificationManager.createNotificationChannelGroup(group);
            }
        }

        return groupId;
    }

    /**
     * Copies color-mode differences from external into result, once for the wide-gamut bits and
     * once for the HDR bits. For each mask, if base and external disagree, external's masked bits
     * are ORed into result's mode. Example: if base has no wide-gamut bits and external has them,
     * result gains them. If instead base has them and external has none, the OR adds zero and
     * result is unchanged. Bits are only ever added, never cleared.
     */
    public static void mergeConfigFlags(
            @NonNull Configuration base, @NonNull Configuration external, @NonNull Configuration result)
    {
        int change;

        change = ApiCompat.getColorMode(base) & Configuration.COLOR_MODE_WIDE_COLOR_GAMUT_MASK;
        int myYes = ApiCompat.getColorMode(external) & Configuration.COLOR_MODE_WIDE_COLOR_GAMUT_MASK;
        if (change != myYes) {
            myYes |= ApiCompat.getColorMode(result);
            ApiCompat.setColorMode(result, myYes);
        }

        // The HDR bits are compared on their own, so a difference in one mask never copies the
        // other mask's bits.
        change = ApiCompat.getColorMode(base) & Configuration.COLOR_MODE_HDR_MASK;
        myYes = ApiCompat.getColorMode(external) & Configuration.COLOR_MODE_HDR_MASK;
        if (change != myYes) {
            myYes |= ApiCompat.getColorMode(result);
            ApiCompat.setColorMode(result, myYes);
        }
    }

    /**
     * On API 26+ this starts from ShortcutManager's result intent for data.toShortcutInfo();
     * otherwise, or if that call yields null, it starts from an empty Intent. Either way the
     * EXTRA_SHORTCUT extras are added, with the last element of data.intents as the target, so
     * data.intents must be non-empty. Returns null only when the icon reaches the unsupported
     * default branch.
     */
    @Nullable
    public static Intent createShortcutIntent(@NonNull final AddShortcutWnd shortcutWnd, final ShortcutData data) {
        // API 26+
        Intent shortcutInfo = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final ShortcutManager sm = shortcutWnd.getSystemService(ShortcutManager.class);

            shortcutInfo = sm.createShortcutResultIntent(data.toShortcutInfo());
        }

        if (shortcutInfo == null)
            shortcutInfo = new Intent();

        shortcutInfo.putExtra(
                Intent.EXTRA_SHORTCUT_INTENT, data.intents[data.intents.length - 1])
                .putExtra(Intent.EXTRA_SHORTCUT_NAME, data.label.toString());

        // With no icon, the intent carries only the target and the name.
        if (data.icon != null) {
            Drawable appDrawable = null;

            // When useAppIcon is set, this app's own icon is loaded and later drawn as a badge
            // over the shortcut bitmap.
            if (data.useAppIcon) {
                final PackageManager pm = data.context.getPackageManager();
                appDrawable = data.context.getApplicationInfo().loadIcon(pm);
            }

            IconCompat iconCompat = data.icon;

            // Resolve the resource id of a named resource icon
            if (iconCompat.mType == 2 && iconObject(iconCompat) != null) {
                // 碁 is expected to hold text of the form pkg:type/entry. For example,
                // pkg:drawable/icon splits into package pkg, type drawable and entry icon.
                final String stringVal = (String)iconObject(iconCompat);

                if (stringVal.contains(":")) {
                    final String typeVal = stringVal.split(":", -1)[1].split("/", -1)[0];
                    final String entryName = stringVal.split(":", -1)[1].split("/", -1)[1];
                    final String pkg = stringVal.split(":", -1)[0];
                    // An entry equal to the fixed marker name skips the lookup and leaves 鷯 as it
                    // was.
                    final boolean b = "0_resource_name_obfuscated".equals(entryName);

                    if (!b) {
                        final String myName = iconCompat.getResPackage();
                        final Resources resources;

                        // The android package resolves against system resources. Any other name is
                        // looked up through PackageManager, including uninstalled packages, and a
                        // package that is not found leaves resources null.
                        if ("android".equals(myName)) {
                            resources = Resources.getSystem();
                        } else {
                            Resources r = null;

                            try {
                                final PackageManager pm = data.context.getPackageManager();
                                final ApplicationInfo appInfo = pm.getApplicationInfo(myName, PackageManager.MATCH_UNINSTALLED_PACKAGES);
                                if (appInfo != null) {
                                    r = pm.getResourcesForApplication(appInfo);
                                } else {
                                    r = null;
                                }
                            } catch (PackageManager.NameNotFoundException ignored) {}

                            resources = r;
                        }

                        // getIdentifier returns 0 when nothing matches, and that 0 is then stored
                        // into 鷯.
                        final int value1 = resources == null ? iconCompat.mInt1 : resources.getIdentifier(entryName, typeVal, pkg);

                        if (iconCompat.mInt1 != value1) {
                            iconCompat.mInt1 = value1;
                        }
                    }
                }
            }

            Bitmap value;
            // Each branch either sets value, the bitmap later sent as EXTRA_SHORTCUT_ICON, or
            // returns early.
            switch (iconCompat.mType) {
                case 1: // bitmap
                    value = (Bitmap) iconObject(iconCompat);

                    // A badge will be drawn onto this bitmap, so a mutable copy is used and the
                    // bitmap held in 碁 is left untouched.
                    if (appDrawable != null) {
                        value = value.copy(value.getConfig(), true /*mutable*/);
                    }
                    break;

                case 5: // adaptive bitmap
                    value = iconCompat.getBitmap();
                    break;

                case 2: // resource
                    try {
                        final Context packageContext = data.context.createPackageContext(
                                iconCompat.getResPackage(), 0);

                        // Without a badge, the resource reference itself is sent as
                        // EXTRA_SHORTCUT_ICON_RESOURCE and the method returns, so no
                        // EXTRA_SHORTCUT_ICON bitmap is added.
                        if (appDrawable == null) {
                            shortcutInfo.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                                    Intent.ShortcutIconResource.fromContext(
                                            packageContext,
                                            iconCompat.mInt1
                                    ));
                            return shortcutInfo;
                        }

                        final Drawable iconDrawable = packageContext.getDrawable(iconCompat.mInt1);
                        Size size;

                        // Drawables with no intrinsic size report -1, so the launcher's large icon
                        // size is used for both sides. A 48x48 drawable gives a 48x48 bitmap,
                        // while a sizeless shape gets a square of getLauncherLargeIconSize pixels.
                        if (iconDrawable.getIntrinsicWidth() <= 0 ||
                                iconDrawable.getIntrinsicHeight() <= 0) {
                            final ActivityManager am = (ActivityManager)packageContext.getSystemService(Context.ACTIVITY_SERVICE);
                            int dimension = am.getLauncherLargeIconSize();
                            size = new Size(dimension, dimension);
                        } else {
                            size = new Size(
                                    iconDrawable.getIntrinsicWidth(),
                                    iconDrawable.getIntrinsicHeight());
                        }

                        value = Bitmap.createBitmap(size.getWidth(), size.getHeight(),
                                Bitmap.Config.ARGB_8888);

                        // The bounds cover the whole bitmap, so the drawable is scaled to fill it.
                        iconDrawable.setBounds(0, 0, value.getWidth(), value.getHeight());
                        iconDrawable.draw(new Canvas(value));
                    } catch (PackageManager.NameNotFoundException e) {
                        // A package that cannot be found becomes an IllegalArgumentException whose
                        // message includes 碁.
                        throw new IllegalArgumentException("Can't find package " + iconObject(iconCompat), e);
                    }
                    break;

                default:
                    // After Failures.fail, the method returns null, so no intent is produced for
                    // this icon.
                    Failures.fail("Icon type not supported for intent shortcuts");
                    return null;
            }

            if (appDrawable != null) {
                // Application icon counts as a badge.

                int width = value.getWidth();
                int height = value.getHeight();

                // The app icon covers the bottom-right quarter. For a 192x192 icon the bounds run
                // from 96,96 to 192,192.
                appDrawable.setBounds(width / 2, height / 2, width, height);
                appDrawable.draw(new Canvas(value));
            }

            shortcutInfo.putExtra(Intent.EXTRA_SHORTCUT_ICON, value);
        }

        return shortcutInfo;
    }

    /**
     * Derives the view's interaction flags from its listeners. Any click or long-click listener
     * makes the view focusable and important for accessibility, while clickable and pressable
     * follow the click listener alone.
     */
    public static void applyClickableState(@NonNull CheckableImageButton endIconView, View.OnLongClickListener longClickListener) {

        final boolean hasClick = endIconView.hasOnClickListeners();
        final boolean hasLong = (longClickListener != null);
        final boolean disabled = !(hasClick || hasLong);

        endIconView.setFocusable(!disabled);
        endIconView.setClickable(hasClick);
        endIconView.setPressable(hasClick);

        // On API 26+ long-clickable always mirrors hasLong. Below that it is written only when the
        // view is disabled or has a long-click listener, so a view with only a click listener
        // keeps its previous long-clickable value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O || disabled || hasLong) {
            endIconView.setLongClickable(hasLong);
        }

        endIconView.setImportantForAccessibility(disabled ?
                View.IMPORTANT_FOR_ACCESSIBILITY_NO
                :
                View.IMPORTANT_FOR_ACCESSIBILITY_YES
        );
    }

    /**
     * Applies the icon tint, resolved against the combined layout and icon states when stateful.
     */
    public static void applyIconTint(@NonNull TextInputLayout layout,
                                     @NonNull CheckableImageButton iconView,
                                     ColorStateList iconTintList,
                                     PorterDuff.Mode iconTintMode) {
        Drawable icon = iconView.getDrawable();
        if (icon != null) {
            // mutate gives this drawable its own state, so tinting does not reach other drawables
            // built from the same constant state; it may return the same instance.
            icon = icon.mutate();
            final boolean isContextStateList = (iconTintList != null)
                    && iconTintList.isStateful();

            // A null or non-stateful list is applied as is, and a null list clears any tint.
            if (!isContextStateList) {
                icon.setTintList(iconTintList);

            } else {
                final int[] layoutStates = layout.getDrawableState();
                final int[] buttonStates = iconView.getDrawableState();
                final int layoutStatesSize = layoutStates.length;
                // Layout states come first, then button states. For example, [focused] and
                // [pressed] combine to [focused, pressed], so the chosen color reflects both
                // views.
                final int[] enableStates = Arrays.copyOf(layoutStates, layoutStatesSize + buttonStates.length);

                System.arraycopy(buttonStates, 0, enableStates, layoutStatesSize, buttonStates.length);

                // Resolves one color and wraps it in a single-color list, so the icon keeps that
                // color until this method runs again with new states.
                icon.setTintList(ColorStateList.valueOf(
                        iconTintList.getColorForState(enableStates, iconTintList.getDefaultColor())
                ));
            }

            if (iconTintMode != null) {
                icon.setTintMode(iconTintMode);
            }
        }

        // The drawable is set back only when mutate returned a different object.
        if (iconView.getDrawable() != icon) {
            iconView.setImageDrawable(icon);
        }
    }

    public static void applyIconTooltip(@NonNull CheckableImageButton iconView,
                                        View.OnLongClickListener longClickListener,
                                        CharSequence contentDescription) {
        CharSequence tooltipText;

        // Non-focusable icons get no tooltip; applyClickableState makes an icon non-focusable when
        // it has neither listener.
        if (!iconView.isFocusable()) {
            tooltipText = null;
        } else {
            tooltipText = contentDescription;
        }

        // API 26+ uses the framework tooltip. Below it, TooltipCompat.setTooltipText is called only when no
        // long-click listener is given.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            iconView.setTooltipText(tooltipText);
            return;
        }

        if (longClickListener == null)
            androidx.appcompat.widget.TooltipCompat.setTooltipText(iconView, tooltipText);
    }

    /**
     * Computes the same combined-state color as applyIconTint. It does nothing unless a drawable
     * exists and the list is stateful, applies no tint mode, and always sets the mutated drawable
     * back.
     */
    public static void applyStatefulIconTint(@NonNull TextInputLayout layout,
                                             @NonNull CheckableImageButton iconView,
                                             ColorStateList iconTintList) {
        Drawable icon = iconView.getDrawable();
        if (iconView.getDrawable() != null && iconTintList != null && iconTintList.isStateful()) {
            final int[] layoutStates = layout.getDrawableState();
            final int[] buttonStates = iconView.getDrawableState();
            final int layoutStatesSize = layoutStates.length;
            final int[] enableStates = Arrays.copyOf(layoutStates, layoutStatesSize + buttonStates.length);

            System.arraycopy(buttonStates, 0, enableStates, layoutStatesSize, buttonStates.length);

            final int color = iconTintList.getColorForState(enableStates, iconTintList.getDefaultColor());
            final Drawable wrappedIcon = icon.mutate();

            wrappedIcon.setTintList(ColorStateList.valueOf(color));
            iconView.setImageDrawable(wrappedIcon);
        }
    }

    /**
     * These menu, view and animator wrappers call API 26 methods directly with no version check,
     * so callers must run them on API 26 or later.
     */
    public static void setAlphabeticShortcut(MenuItem m, char c, int mod) {
        m.setAlphabeticShortcut(c, mod);
    }

    public static void setNumericShortcut(MenuItem m, char c, int mod) {
        m.setNumericShortcut(c, mod);
    }

    public static void setMenuTooltipText(@NonNull MenuItem item, CharSequence tooltipText) {
        item.setTooltipText(tooltipText);
    }

    public static void setViewTooltipText(@NonNull View view, CharSequence tooltipText) {
        view.setTooltipText(tooltipText);
    }

    /**
     * @see MenuItem#setContentDescription(CharSequence)
     */
    public static void setMenuContentDescription(@NonNull MenuItem item, CharSequence contentDescription) {
        item.setContentDescription(contentDescription);
    }

    /**
     * Sets how the icon should be tinted
     * @param mode How the icon should be tinted
     */
    public static void setIconTintMode(@NonNull MenuItem menuItem,
                                       @NonNull PorterDuff.Mode mode) {
        menuItem.setIconTintMode(mode);
    }

    /**
     * Sets how the icon should be tinted
     * @param iconTint The icon list of {@code ColorStateList}
     */
    public static void setIconTintList(@NonNull MenuItem menuItem,
                                       @Nullable ColorStateList iconTint) {
        menuItem.setIconTintList(iconTint);
    }

    public static void reverseAnimator(@NonNull AnimatorSet animatorSet)
    {
        animatorSet.reverse();
    }

    public static void setAnimatorPlayTime(@NonNull AnimatorSet animatorSet, long playTime)
    {
        animatorSet.setCurrentPlayTime(playTime);
    }

    /**
     * Value 4 has no case and, like any unknown value such as 7, falls through to CENTER.
     */
    public static ImageView.ScaleType toScaleType(int scaleType) {
        switch (scaleType) {
            case 0:
                return ImageView.ScaleType.FIT_XY;
            case 1:
                return ImageView.ScaleType.FIT_START;
            case 2:
                return ImageView.ScaleType.FIT_CENTER;
            case 3:
                return ImageView.ScaleType.FIT_END;
            case 5:
                return ImageView.ScaleType.CENTER_CROP;
            case 6:
                return ImageView.ScaleType.CENTER_INSIDE;
            default:
                return ImageView.ScaleType.CENTER;
        }
    }

    /**
     * Creates a bitmap using the framework color space that matches the given color space.
     */
    public static final Bitmap createBitmapWithColorSpace(int width, int height, int bitmapConfig,
                                                          androidx.compose.ui.graphics.colorspace.ColorSpace colorSpace) {
        final Bitmap.Config config = BitmapConfigs.toBitmapConfig(bitmapConfig);
        ColorSpace space;

        // Predefined spaces are matched by equality and mapped to the framework's named instance.
        if (ObjectUtils.areEqual(colorSpace, NamedColorSpaces.SRGB)) {
            space = ColorSpace.get(ColorSpace.Named.SRGB);
        } else if (ObjectUtils.areEqual(colorSpace, NamedColorSpaces.ACES)) {
            space = ColorSpace.get(ColorSpace.Named.ACES);
        } else if (ObjectUtils.areEqual(colorSpace, NamedColorSpaces.ACESCG)) {
            space = ColorSpace.get(ColorSpace.Named.ACESCG);
        } else if (ObjectUtils.areEqual(colorSpace, NamedColorSpaces.ADOBE_RGB)) {
            space = ColorSpace.get(ColorSpace.Named.ADOBE_RGB);
        } else if (ObjectUtils.areEqual(colorSpace, NamedColorSpaces.BT2020)) {
            space = ColorSpace.get(ColorSpace.Named.BT2020);
        } else if (ObjectUtils.areEqual(colorSpace, NamedColorSpaces.BT709)) {
            space = ColorSpace.get(ColorSpace.Named.BT709);
        } else if (ObjectUtils.areEqual(colorSpace, NamedColorSpaces.CIE_LAB)) {
            space = ColorSpace.get(ColorSpace.Named.CIE_LAB);
        } else if (ObjectUtils.areEqual(colorSpace, NamedColorSpaces.CIE_XYZ)) {
            space = ColorSpace.get(ColorSpace.Named.CIE_XYZ);
        } else if (ObjectUtils.areEqual(colorSpace, NamedColorSpaces.DCI_P3)) {
            space = ColorSpace.get(ColorSpace.Named.DCI_P3);
        } else if (ObjectUtils.areEqual(colorSpace, NamedColorSpaces.DISPLAY_P3)) {
            space = ColorSpace.get(ColorSpace.Named.DISPLAY_P3);
        } else if (ObjectUtils.areEqual(colorSpace, NamedColorSpaces.EXTENDED_SRGB)) {
            space = ColorSpace.get(ColorSpace.Named.EXTENDED_SRGB);
        } else if (ObjectUtils.areEqual(colorSpace, NamedColorSpaces.LINEAR_EXTENDED_SRGB)) {
            space = ColorSpace.get(ColorSpace.Named.LINEAR_EXTENDED_SRGB);
        } else if (ObjectUtils.areEqual(colorSpace, NamedColorSpaces.LINEAR_SRGB)) {
            space = ColorSpace.get(ColorSpace.Named.LINEAR_SRGB);
        } else if (ObjectUtils.areEqual(colorSpace, NamedColorSpaces.NTSC_1953)) {
            space = ColorSpace.get(ColorSpace.Named.NTSC_1953);
        } else if (ObjectUtils.areEqual(colorSpace, NamedColorSpaces.PRO_PHOTO_RGB)) {
            space = ColorSpace.get(ColorSpace.Named.PRO_PHOTO_RGB);
        } else if (ObjectUtils.areEqual(colorSpace, NamedColorSpaces.SMPTE_C)) {
            space = ColorSpace.get(ColorSpace.Named.SMPTE_C);
        } else {
            // Trace on API 35: the API 34 converter runs first. A non-null result ends the search;
            // a null one lets the second test pass because 35 is below 36, so the manual build
            // below runs. On API 36+ both converters are tried in turn, and below 34 neither is.
            final int sdk = Build.VERSION.SDK_INT;
            if ((sdk < 34 || (space = ColorSpaceApi34.toFrameworkColorSpace(colorSpace)) == null)
                    && (sdk < 36 || (space = ColorSpaceApi36.toFrameworkColorSpace(colorSpace)) == null)) {
                // Only RGB spaces are rebuilt by hand; any other space falls back to sRGB.
                if (colorSpace instanceof androidx.compose.ui.graphics.colorspace.Rgb) {
                    final String name = colorSpace.getName();
                    final androidx.compose.ui.graphics.colorspace.Rgb rgbSpace = (androidx.compose.ui.graphics.colorspace.Rgb) colorSpace;
                    final float[] whitePoint = new float[]{rgbSpace.getWhitePoint().getX(), rgbSpace.getWhitePoint().getY()};
                    final androidx.compose.ui.graphics.colorspace.TransferParameters params = rgbSpace.getTransferParameters();
                    ColorSpace.Rgb.TransferParameters parameters;

                    // Parametric transfer functions are copied field by field. Without them, the
                    // space is built from the function adapters below.
                    if (params != null) {
                        parameters = new ColorSpace.Rgb.TransferParameters(
                                params.getA(), params.getB(), params.getC(), params.getD(), params.getE(), params.getF(), params.getGamma());
                    } else {
                        parameters = null;
                    }

                    final float[] transform = rgbSpace.getTransform();

                    if (parameters != null) {
                        NotificationHelper.prepareColorSpace();
                        final ColorSpace.Rgb rgb = new ColorSpace.Rgb(name, rgbSpace.getPrimaries(), whitePoint, parameters);

                        // If transform[0] is NaN or the computed transform already equals
                        // transform, the primaries-based space is kept. Otherwise a space built
                        // from transform itself is used.
                        if (Float.isNaN(transform[0]) || Arrays.equals(rgb.getTransform(), transform)) {
                            space = rgb;
                        } else {
                            NotificationHelper.prepareColorSpace();
                            space = new ColorSpace.Rgb(name, transform, parameters);
                        }
                    } else {
                        NotificationHelper.prepareColorSpace();
                        final float[] primaries = rgbSpace.getPrimaries();
                        // Each adapter wraps one of the two functions with its own byte argument,
                        // and min and max bound the component range.
                        final TransferFunctionAdapter oetf = new TransferFunctionAdapter(rgbSpace.getOetf(), (byte) 0);
                        final TransferFunctionAdapter eotf = new TransferFunctionAdapter(rgbSpace.getEotf(), (byte) 1);

                        space = new ColorSpace.Rgb(name, primaries, whitePoint, oetf, eotf,
                                rgbSpace.getMinValue(0), rgbSpace.getMaxValue(0));
                    }
                } else {
                    space = ColorSpace.get(ColorSpace.Named.SRGB);
                }
            }
        }

        // No DisplayMetrics are passed, hasAlpha is true, and the bitmap uses the color space
        // chosen above.
        return Bitmap.createBitmap(null, width, height, config, true, space);
    }

    // The icon's raw object (IconCompat.mObj1 is package-private): a bitmap for bitmap icons, the
    // "pkg:type/entry" name or package for resource icons, as IconCompat.toBundle stores it under "obj".
    static Object iconObject(IconCompat icon) {
        return icon.toBundle().get("obj");
    }
}
