/*
 * Gathers notification settings in public fields and on a platform Notification, and build turns
 * them into the finished Notification: build hands them to androidx NotificationCompat.Builder
 * (which applies the style, if any) and copies the raw notification fields onto the result.
 * setLargeIcon stores the icon as an IconCompat, scaling it first on older releases.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.graphics.drawable.IconCompat;

import java.util.ArrayList;

public final class NotificationCompatBuilder {
    public long timeout;
    public int number;
    public boolean silent;
    public String groupKey;
    public PendingIntent contentIntent;
    public Bundle extras;
    public IconCompat largeIcon;
    public RemoteViews contentView;
    public CharSequence contentText;
    public int visibility;
    public RemoteViews bigContentView;
    public NotificationCompat.Style style;
    public boolean colorized;
    public boolean colorizedSet;
    public boolean onlyAlertOnce;
    public CharSequence contentTitle;
    public String sortKey;
    public String shortcutId;
    public String category;
    /**
     * when, audioStreamType, defaults and flags are written straight onto this object rather than
     * kept in fields.
     */
    public final Notification notification = new Notification();
    public final ArrayList actions = new ArrayList();
    public final ArrayList people = new ArrayList();
    public final ArrayList bubbles = new ArrayList();
    public final ArrayList extenders;
    public boolean showWhen = true;
    public boolean localOnly = false;
    public int color = 0;
    public int badgeIconType = 0;
    public final Context context;
    public String channelId;
    public int priority;
    public final boolean allowGeneratedActions;

    public NotificationCompatBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        // The notification time defaults to the moment of construction.
        this.notification.when = System.currentTimeMillis();
        // -1 is the platform's default stream value.
        this.notification.audioStreamType = -1;
        this.priority = NotificationCompat.PRIORITY_DEFAULT;
        this.extenders = new ArrayList();
        this.allowGeneratedActions = true;
    }

    public final void setDefaults(int defaults) {
        Notification notification = this.notification;
        notification.defaults = defaults;
        // Bit 4 is the platform's lights default, so the show-lights flag (bit 1) is set with it.
        // Setting defaults again without that bit does not clear the flag.
        if ((defaults & Notification.DEFAULT_LIGHTS) != 0) {
            notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        }
    }

    public final void setFlag(int mask, boolean value) {
        Notification notification = this.notification;
        if (value) {
            // Example: flags 0b0110 with mask 0b0001 become 0b0111.
            notification.flags = mask | notification.flags;
        } else {
            // Example: flags 0b0110 with mask 0b0010 become 0b0100.
            notification.flags = (~mask) & notification.flags;
        }
    }

    /** A library style (callers pass NotificationCompat.DecoratedCustomViewStyle); build() applies it. */
    public final void setStyle(NotificationCompat.Style newStyle) {
        this.style = newStyle;
    }

    public final void setStyle(NotificationStyle newStyle) {
        if (this.style != newStyle) {
            this.style = newStyle;
            // A style that points at another builder is re-pointed here and setStyle is called
            // again. That second call returns at once because style already equals newStyle, which
            // ends the recursion.
            if (newStyle.builder != this) {
                newStyle.builder = this;
                setStyle(newStyle);
            }
        }
    }

    public final Notification build() {
        // The fields are handed to androidx NotificationCompat.Builder (which applies the style and
        // the platform differences); what callers wrote straight onto `notification` is copied onto
        // the built one afterwards.
        Notification n = this.notification;
        NotificationCompat.Builder b = new NotificationCompat.Builder(this.context, this.channelId)
                .setWhen(n.when).setShowWhen(this.showWhen).setSmallIcon(n.icon, n.iconLevel)
                .setTicker(n.tickerText).setDeleteIntent(n.deleteIntent)
                .setContentTitle(this.contentTitle).setContentText(this.contentText)
                .setContentIntent(this.contentIntent).setNumber(this.number).setPriority(this.priority)
                .setLocalOnly(this.localOnly).setGroup(this.groupKey).setSortKey(this.sortKey)
                .setCategory(this.category).setColor(this.color).setVisibility(this.visibility)
                .setTimeoutAfter(this.timeout).setShortcutId(this.shortcutId)
                .setBadgeIconType(this.badgeIconType).setOnlyAlertOnce(this.onlyAlertOnce)
                .setSilent(this.silent).setStyle(this.style)
                .setCustomContentView(this.contentView).setCustomBigContentView(this.bigContentView);
        if (this.colorizedSet) {
            b.setColorized(this.colorized);
        }
        if (this.largeIcon != null) {
            b.setLargeIcon(this.largeIcon.toIcon(this.context));
        }
        if (this.extras != null) {
            b.addExtras(this.extras);
        }
        for (Object action : this.actions) {
            b.addAction((NotificationCompat.Action) action);
        }
        for (Object person : this.people) {
            b.addPerson((String) person);
        }
        for (Object extender : this.extenders) {
            b.extend((NotificationCompat.Extender) extender);
        }
        Notification built = b.build();
        built.flags |= n.flags;
        built.defaults = n.defaults;
        built.sound = n.sound;
        built.audioStreamType = n.audioStreamType;
        built.vibrate = n.vibrate;
        built.ledARGB = n.ledARGB;
        built.ledOnMS = n.ledOnMS;
        built.ledOffMS = n.ledOffMS;
        if (this.contentView == null && n.contentView != null) {
            // A content view set on the raw notification replaces the one the builder produced.
            built.contentView = n.contentView;
        }
        return built;
    }

    public final void setLargeIcon(Bitmap bitmap) {
        // Before API 27 the bitmap is scaled down to fit the large icon bounds.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            Resources resources = this.context.getResources();
            int dimensionPixelSize = resources.getDimensionPixelSize(2131165316);
            int dimensionPixelSize2 = resources.getDimensionPixelSize(2131165315);
            if (bitmap.getWidth() > dimensionPixelSize || bitmap.getHeight() > dimensionPixelSize2) {
                // Takes the smaller of the two scale ratios so both limits are met and the aspect
                // ratio is kept, and Math.max(1, ...) avoids dividing by zero. Example: limits 64
                // by 64 and a 128 by 256 bitmap give min(0.5, 0.25) = 0.25, so 32 by 64.
                double min = Math.min((double) dimensionPixelSize / Math.max(1, bitmap.getWidth()), (double) dimensionPixelSize2 / Math.max(1, bitmap.getHeight()));
                bitmap = Bitmap.createScaledBitmap(bitmap, (int) Math.ceil(bitmap.getWidth() * min), (int) Math.ceil(bitmap.getHeight() * min), true);
            }
        }
        PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
        // getClass() throws NullPointerException for a null bitmap before the icon is created.
        bitmap.getClass();
        IconCompat iconCompat = IconCompat.createWithBitmap(bitmap);
        this.largeIcon = iconCompat;
    }

    public static CharSequence truncate(CharSequence charSequence) {
        // Text longer than 5120 characters is cut to its first 5120; null and shorter text come
        // back unchanged.
        if (charSequence != null && charSequence.length() > 5120) {
            return charSequence.subSequence(0, 5120);
        }
        return charSequence;
    }
}
