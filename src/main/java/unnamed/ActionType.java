/*
 * Finds the title view of an activity's action bar (the support Toolbar in the window), so the
 * log-of-day windows can open their date picker when the title (the shown day) is tapped.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

public final class ActionType {
    /** The result-update action type that ComponentHolder2's billing logger names. */
    public static final BillingActionKind IN_APP_BILLING_RESULT_UPDATE_ACTION = BillingActionKind.IN_APP_BILLING_RESULT_UPDATE_ACTION;

    private ActionType() {
    }

    /** The TextView showing the toolbar's title, or null when there is none (yet). */
    public static View findActionBarTitle(Activity activity) {
        Toolbar toolbar = findToolbar(activity.getWindow().getDecorView());
        if (toolbar == null) {
            return null;
        }
        CharSequence title = toolbar.getTitle();
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof TextView && TextUtils.equals(((TextView) child).getText(), title)) {
                return child;
            }
        }
        return null;
    }

    private static Toolbar findToolbar(View view) {
        if (view instanceof Toolbar) {
            return (Toolbar) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Toolbar found = findToolbar(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
