/*
 * Builds a Parcelable snapshot of a StatusBarNotification. It keeps the package, id, tag, post
 * time and group flag, and rebuilds a reduced Notification through NotificationCompatBuilder that
 * carries only display fields and a fixed set of text extras. The StatusBarNotification
 * constructor builds the copy from a live notification. writeToParcel and the Parcel constructor
 * move the same fields in one fixed order, with each nullable string preceded by an int presence
 * flag. Channel id, shortcut id and timeout are only read on API 26 and later. Adding or
 * reordering a field means changing the writer and the reader together.
 */
package com.lorsaza.gphone.uninstaller.util;

import android.app.Notification;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.AppBase;
import unnamed.DebugLog;
import unnamed.NotificationCompatBuilder;
import unnamed.ObjectUtils;
import unnamed.CoroutineUtils;
import unnamed.PermissionChecker;

public final class SimpleStatusBarNotification implements Parcelable {
    public final String packageName;
    public final String tag;
    public final int notificationId;
    public final long postTime;
    public final boolean isGroup;
    /**
     * Always a rebuilt copy, never the source object. It is null only when the source
     * StatusBarNotification carried no notification.
     */
    public final Notification notification;
        public SimpleStatusBarNotification(StatusBarNotification sbn)
        {
            super();
            packageName = sbn.getPackageName();
            notificationId = sbn.getId();
            tag = sbn.getTag();
            postTime = sbn.getPostTime();
            isGroup = sbn.isGroup();
            Notification notification = sbn.getNotification();
            if(notification != null)
            {
                AppBase appBase = CoroutineUtils.getApp();
                int sdk = Build.VERSION.SDK_INT;
                // Channel ids are read only on API 26 and later; below that the builder gets null.
                String channelId = sdk >= 26 ? PermissionChecker.getNotificationChannelId(notification) : null;
                NotificationCompatBuilder builder = new NotificationCompatBuilder(appBase, channelId);
                // Icon, level, time and ticker are set directly on the builder's own notification.
                // The other values are builder fields that build() applies.
                Notification builderNotification = builder.notification;
                builderNotification.icon = notification.icon;
                builderNotification.iconLevel = notification.iconLevel;
                builderNotification.when = notification.when;
                builder.number = notification.number;
                builder.setDefaults(notification.defaults);
                builder.priority = notification.priority;
                builder.color = notification.color;
                builder.shortcutId = sdk >= 26 ? PermissionChecker.getNotificationShortcutId(notification) : null;
                builder.timeout = sdk >= 26 ? PermissionChecker.getNotificationTimeoutAfter(notification) : 0L;
                builderNotification.tickerText = NotificationCompatBuilder.truncate(notification.tickerText);
                builder.category = notification.category;
                builder.groupKey = notification.getGroup();
                builder.sortKey = notification.getSortKey();
                builder.visibility = notification.visibility;
                Notification copy = builder.build();
                // Flags are assigned after build(), so the source's flags replace whatever build()
                // produced.
                copy.flags = notification.flags;
                Bundle extras = notification.extras;
                if(extras != null)
                {
                    // Keep only the listed extras, drop all others
                    ArrayList<String> removeKeys = new ArrayList<>();
                    // Keys are gathered first and removed from a separate Bundle, so the loop
                    // never changes the set it iterates and the source extras are left as they
                    // were. For example, extras holding android.title and android.largeIcon keep
                    // only android.title.
                    for(String key : extras.keySet())
                    {
                        // Null or empty keys are skipped rather than queued for removal, so they
                        // remain in the copied bundle.
                        if(TextUtils.isEmpty(key))
                            continue;
                        switch(key)
                        {
                            case "android.title":
                            case "android.textLines":
                            case "android.subText":
                            case "android.text":
                            case "android.showWhen":
                            case "android.bigText":
                            case "android.infoText":
                            case "android.summaryText":
                            case "android.title.big":
                                break;
                            default:
                                removeKeys.add(key);
                                break;
                        }
                    }
                    Bundle bundle = new Bundle(extras);
                    for(String key : removeKeys)
                        bundle.remove(key);
                    copy.extras = bundle;
                }
                notification = copy;
            }
            this.notification = notification;
        }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A leading int of 0 means the
     * following nullable string was not written.
     */
    public SimpleStatusBarNotification(Parcel parcel) {
        super();
        String channelId = null;
        packageName = parcel.readString();
        notificationId = parcel.readInt();
        if(parcel.readInt() != 0)
            tag = parcel.readString();
        else
            tag = null;
        postTime = parcel.readLong();

        boolean flag;
        if(parcel.readInt() != 0)
            flag = true;
        else
            flag = false;
        isGroup = flag;

        int flags = parcel.readInt();
        int icon = parcel.readInt();
        int iconLevel = parcel.readInt();
        long when = parcel.readLong();
        int number = parcel.readInt();
        int defaults = parcel.readInt();
        int priority = parcel.readInt();
        int color = parcel.readInt();
        long timeoutAfter = parcel.readLong();

        // Ticker text comes back as a plain String, because the writer stores only its toString()
        // form.
        CharSequence tickerText = null;
        if(parcel.readInt() != 0)
            tickerText = parcel.readString();
        if(parcel.readInt() != 0)
            channelId = parcel.readString();

        String category = null;
        if(parcel.readInt() != 0)
            category = parcel.readString();
        String group = null;
        if(parcel.readInt() != 0)
            group = parcel.readString();
        String sortKey = null;
        if(parcel.readInt() != 0)
            sortKey = parcel.readString();

        String shortcutId = null;
        if(parcel.readInt() != 0)
            shortcutId = parcel.readString();

        // If the bundle cannot be read, the error is logged and extras stay null, while the
        // remaining fields are still read.
        Bundle extras = null;
        try
        {
            extras = parcel.readBundle(SimpleStatusBarNotification.class.getClassLoader());
        }
        catch(Exception exception)
        {
            DebugLog.logError(CoroutineUtils.getApp(), "new SimpleStatusBarNotification err", exception, false);
        }
        int visibility = parcel.readInt();

        AppBase appBase = CoroutineUtils.getApp();
        // channelId may be null here, for example when the writer ran below API 26.
        NotificationCompatBuilder normalBuilder = new NotificationCompatBuilder(appBase, channelId);

        Notification notification = null;

        Notification aNotification = normalBuilder.notification;
        aNotification.icon = icon;
        aNotification.iconLevel = iconLevel;
        aNotification.when = when;
        normalBuilder.number = number;
        normalBuilder.setDefaults(defaults);
        normalBuilder.priority = priority;
        normalBuilder.color = color;
        normalBuilder.timeout = timeoutAfter;

        normalBuilder.notification.tickerText = NotificationCompatBuilder.truncate(tickerText);

        normalBuilder.category = category;
        normalBuilder.groupKey = group;
        normalBuilder.sortKey = sortKey;
        normalBuilder.shortcutId = shortcutId;
        normalBuilder.visibility = visibility;

        // As in the other constructor, flags are set after build() so the parcelled value wins.
        notification = normalBuilder.build();
        notification.flags = flags;
        notification.extras = extras;

        this.notification = notification;
    }


        /**
         * No file descriptors are written, so the content flags are 0.
         */
        public final int describeContents()
        {
            return 0;
        }

        /**
         * Yields, for example, "SimpleStatusBarNotification(pkg=com.example id=3 tag=null: …)",
         * with the notification's own toString at the end.
         */
        public final String toString()
        {
            Object aobj[] = new Object[4];
            aobj[0] = packageName;
            aobj[1] = notificationId;
            aobj[2] = tag;
            aobj[3] = notification;
            return String.format(Locale.US, "SimpleStatusBarNotification(pkg=%s id=%d tag=%s: %s)", aobj);
        }

        /**
         * The write order here is the contract the Parcel constructor reads back. Each nullable
         * string gets a 1 or 0 marker first.
         */
        public final void writeToParcel(Parcel parcel, int i)
        {
            parcel.writeString(packageName);
            parcel.writeInt(notificationId);
            if(tag != null)
            {
                parcel.writeInt(1);
                parcel.writeString(tag);
            } else
            {
                parcel.writeInt(0);
            }
            parcel.writeLong(postTime);
            byte groupFlag;
            if(isGroup)
                groupFlag = 1;
            else
                groupFlag = 0;
            // The boolean is written as an int, 1 or 0, and the reader treats any nonzero value as
            // true.
            parcel.writeInt(groupFlag);
            Notification notification = this.notification;
            parcel.writeInt(notification.flags);
            parcel.writeInt(notification.icon);
            parcel.writeInt(notification.iconLevel);
            parcel.writeLong(notification.when);
            parcel.writeInt(notification.number);
            parcel.writeInt(notification.defaults);
            parcel.writeInt(notification.priority);
            parcel.writeInt(notification.color);
            // Below API 26 the timeout is written as 0, which the reader passes to the builder
            // unchanged.
            long timeoutAfter = 0L;
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                timeoutAfter = PermissionChecker.getNotificationTimeoutAfter(notification);
            parcel.writeLong(timeoutAfter);
            CharSequence charsequence = notification.tickerText;
            if(charsequence != null)
            {
                parcel.writeInt(1);
                parcel.writeString(charsequence.toString());
            } else
            {
                parcel.writeInt(0);
            }
            String channelId = null;
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                channelId = PermissionChecker.getNotificationChannelId(notification);
            if(channelId != null)
            {
                parcel.writeInt(1);
                parcel.writeString(channelId);
            } else
            {
                parcel.writeInt(0);
            }
            String category = notification.category;
            if(category != null)
            {
                parcel.writeInt(1);
                parcel.writeString(category);
            } else
            {
                parcel.writeInt(0);
            }
            String group = notification.getGroup();
            if(group != null)
            {
                parcel.writeInt(1);
                parcel.writeString(group);
            } else
            {
                parcel.writeInt(0);
            }
            String sortKey = notification.getSortKey();
            if(sortKey != null)
            {
                parcel.writeInt(1);
                parcel.writeString(sortKey);
            } else
            {
                parcel.writeInt(0);
            }
            String shortcutId = null;
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                shortcutId = PermissionChecker.getNotificationShortcutId(notification);
            if(shortcutId != null)
            {
                parcel.writeInt(1);
                parcel.writeString(shortcutId);
            } else
            {
                parcel.writeInt(0);
            }
            Bundle bundle = notification.extras;
            // The extras may be null. Parcel.writeBundle accepts null, and readBundle then returns
            // null.
            parcel.writeBundle(bundle);
            parcel.writeInt(notification.visibility);
        }


        /**
         * Static CREATOR field that Android's Parcelable contract needs to rebuild instances from
         * a Parcel.
         */
        public static final Parcelable.Creator<SimpleStatusBarNotification> CREATOR = new Parcelable.Creator<SimpleStatusBarNotification>() {
            @Override
            public SimpleStatusBarNotification createFromParcel(Parcel parcel) {
                return new SimpleStatusBarNotification(parcel);
            }

            @Override
            public SimpleStatusBarNotification[] newArray(int size) {
                return new SimpleStatusBarNotification[size];
            }
        };


    }
