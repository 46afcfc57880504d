/*
 * The page ActionDispatcher kind 9 drives (kind 9 is built nowhere; the first-commit page is lost):
 * its plainest form from what kind 9 uses. An empty, an error (also the date text) and a loading
 * view, three buttons that may be null, and a range of entries counted up to a date. The lost
 * page's query is unknown, so loadData loads nothing.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.Calendar;

public class DateRangeFrg extends Fragment {

    public static final String TAG = "DateRangeFrg";

    /** The range shown: how many entries it holds and the date it reaches. */
    public static final class Range {
        public int count;
        public Calendar date = Calendar.getInstance();
    }

    public View emptyView;
    public View errorView;
    public View loadingView;
    public View firstButton;
    public View secondButton;
    public View thirdButton;

    private final Range range = new Range();

    public final Range getRange() {
        return range;
    }

    /** Moves the range's date to now. */
    public void refreshDate() {
        range.date = Calendar.getInstance();
    }

    /** Loads the range's entries; the lost page's query is unknown, so nothing is loaded. */
    public void loadData() {
    }
}
