/*
 * List adapter that shows one row per label, with an optional second line taken from a parallel
 * subtitle list at the same position. getView reuses recycled rows, picks a dark or light two-row
 * layout from a theme flag read once in the constructor, and resets each row's check box and
 * action button because a recycled row may still hold its previous state.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.ArrayList;

public final class CheckableListAdapter extends BaseAdapter {

    /**
     * Parallel to labels: it must have at least as many entries as labels, or getView throws
     * IndexOutOfBoundsException.
     */
    public final ArrayList subtitles;
    public final ArrayList labels;
    public final LayoutInflater inflater;
    public final boolean darkTheme;

    @Override
    public final int getCount() {
        // Only labels determines the row count.
        return labels.size();
    }

    @Override
    public final Object getItem(int position) {
        return (String) labels.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (null == view) {
            view = inflater.inflate(darkTheme ? R.layout.dark_list_item_checked_2row : R.layout.list_item_checked_2row, parent, false);
        }
        final TextView labelView = (TextView) ViewFinder3.findView(view, 2131297924);
        final TextView subtitleView = (TextView) ViewFinder3.findView(view, 2131296705);
        final CompoundButton checkboxWithText = (CompoundButton) ViewFinder3.findView(view, R.id.checkbox_with_text);
        final Button actionBtn = (Button) ViewFinder3.findView(view, R.id.btn_action);
        labelView.setText((String) labels.get(position));
        final CharSequence cs = (CharSequence) subtitles.get(position);
        // TextUtils.isEmpty is true for both null and "", so either one hides the subtitle line.
        if (TextUtils.isEmpty(cs)) {
            subtitleView.setVisibility(View.GONE);
        } else {
            subtitleView.setText(cs);
            subtitleView.setVisibility(View.VISIBLE);
        }
        // Every row is reset to an unchecked, invisible check box and a visible action button,
        // overriding any state left in a recycled view.
        checkboxWithText.setChecked(false);
        checkboxWithText.setVisibility(View.INVISIBLE);
        actionBtn.setVisibility(View.VISIBLE);
        return view;
    }

    public CheckableListAdapter(Activity activity, final ArrayList labels, final ArrayList subtitles) {
        // Reads a boolean theme attribute from the activity's theme, passing false as the default.
        this.darkTheme = ThemeUtils.resolveBoolean(activity.getTheme(), 2130969382, false);
        this.inflater = LayoutInflater.from(activity);
        // Both lists are stored as given, not copied.
        this.labels = labels;
        this.subtitles = subtitles;
    }
}
