/*
 * Section blocks of the dashboard: a header line followed by a row that holds the section's small
 * cards. Section 0 is the selected day, 1 its week, 2 the longer ranges.
 */
package unnamed;

import android.app.Activity;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsaza.gphone.uninstaller.R;

public final class DashSections {
    private static final int[] TITLES = {R.string.tab_today, R.string.current_week, R.string.monthly};

    private DashSections() {
    }

    /**
     * Appends the header of section index and an empty row with the id rowId to the container,
     * unless a view with rowId is already there. Cards are then added to rowId.
     */
    public static void addSection(Activity activity, int containerId, int index, int rowId) {
        final ViewGroup container = activity.findViewById(containerId);
        if (container == null || container.findViewById(rowId) != null) {
            return;
        }
        final int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
            activity.getResources().getDisplayMetrics());
        final TextView header = new TextView(activity);
        header.setText(TITLES[Math.max(0, Math.min(index, TITLES.length - 1))]);
        header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        header.setPadding(pad, pad, pad, pad / 2);
        container.addView(header);
        final LinearLayout row = new LinearLayout(activity);
        row.setId(rowId);
        row.setOrientation(LinearLayout.HORIZONTAL);
        container.addView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
