/*
 * Window text helpers. applyLinks turns the web addresses in a text view's (spannable) text into
 * links (the chart pages' detail text: notification and usage labels may carry addresses) and, when
 * asked, lets the links be tapped.
 */
package unnamed;

import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.widget.TextView;

public final class WndUtils {
    private WndUtils() {
    }

    /** Links web addresses (and, with withEmail, mail addresses) in the view's text; clickable lets them be tapped. */
    public static void applyLinks(TextView view, boolean withEmail, boolean clickable) {
        Linkify.addLinks(view, withEmail ? Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES : Linkify.WEB_URLS);
        if (clickable) {
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
