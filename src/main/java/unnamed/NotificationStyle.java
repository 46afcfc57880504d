/*
 * A notification style that points back at the project's NotificationCompatBuilder it belongs to,
 * as the library's NotificationCompat.Style keeps its builder; NotificationCompatBuilder.setStyle
 * re-points it, and build() hands the style to NotificationCompat.Builder.
 */
package unnamed;

import androidx.core.app.NotificationCompat;

public abstract class NotificationStyle extends NotificationCompat.Style {
    /** The builder this style is set on. */
    public NotificationCompatBuilder builder;
}
