/*
 * A page with a date filter, as ClientRequestDispatcher kind 8 (its DetailFragment time-picker result) reads
 * it: the picked time goes into the state's calendar, and the date label is refreshed while the view exists.
 */
package unnamed;

import android.widget.TextView;
import androidx.fragment.app.Fragment;
import java.util.Calendar;

public abstract class DateFilterFragment extends Fragment {
    public static final String FILTER_KEY = DateFilterFragment.class.getName().concat(".date");
    private final State state = new State();
    public TextView timeView;

    public final State getState() {
        return state;
    }

    /** Re-reads the filter after the calendar changed. */
    public abstract void refreshTime();

    /** The filtered day. */
    public static final class State {
        public final Calendar calendar = Calendar.getInstance();
    }
}
