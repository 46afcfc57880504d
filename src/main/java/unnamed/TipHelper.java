/*
 * One-time tips of the function guide (DeferredDialogFragment): a small popup with a title and a
 * description at an anchor view, shown once per key (prefs "func_guide_tips"). A forced run of the
 * guide (forward false, the menu's guide item) shows seen tips again. Dismissing the tip moves the
 * guide on to its next step.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

public final class TipHelper {
    public static final String PREFS_NAME = "func_guide_tips";

    private TipHelper() {
    }

    /**
     * Returns true when the tip is shown (the guide then waits for its dismissal), false when it
     * was seen before or cannot be shown now. outsideDismiss lets a touch outside the tip close it.
     */
    public static boolean showTip(FragmentActivity activity, boolean forward, String key, View anchor,
            CharSequence title, CharSequence desc, final DeferredDialogFragment guide) {
        return showTip(activity, forward, key, anchor, title, desc, false, android.view.Gravity.CENTER, guide);
    }

    /**
     * The tip with its dismissal and placement: outsideDismiss lets a touch outside close it, gravity
     * places it at the anchor. The seven-argument form (the cards' showcase steps) uses no outside
     * dismissal and the centre.
     */
    public static boolean showTip(FragmentActivity activity, boolean forward, String key, View anchor,
            CharSequence title, CharSequence desc, boolean outsideDismiss, int gravity,
            final DeferredDialogFragment guide) {
        if (activity == null || anchor == null || WindowUtil.IsWndInvalid(activity)
                || anchor.getWindowToken() == null) {
            return false;
        }
        final SharedPreferences prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (forward && prefs.getBoolean(key, false)) {
            return false;
        }
        prefs.edit().putBoolean(key, true).apply();

        final int pad = DisplayUtils2.dpToPxInt(16f);
        final LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(pad, pad, pad, pad);
        box.setBackgroundColor(AppIconCache.getIconColor(activity));
        if (!TextUtils.isEmpty(title)) {
            final TextView titleView = new TextView(activity);
            titleView.setText(title);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setTextColor(Color.WHITE);
            box.addView(titleView);
        }
        if (!TextUtils.isEmpty(desc)) {
            final TextView descView = new TextView(activity);
            descView.setText(desc);
            descView.setTextColor(Color.WHITE);
            box.addView(descView);
        }
        final PopupWindow popup = new PopupWindow(box, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(outsideDismiss);
        box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (guide != null && guide.isAdded()) {
                    guide.pendingStep++;
                    guide.advance();
                }
            }
        });
        popup.showAsDropDown(anchor, 0, 0, gravity);
        return true;
    }
}
