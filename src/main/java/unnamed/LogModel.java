/*
 * Base of the user time-mode log fragments (ClickDispatcher kind 2 opens the time-mode usage log
 * from one; ProgressVisibilityHandler and ClientRequestDispatcher read the rest): LOG_KEY is the
 * shared key of their saved log state. Other users add their members here.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public abstract class LogModel extends Fragment {
    public static final LogKey LOG_KEY = new LogKey();
    /** The subclass's lazy time-range model (a Refresher; ClientRequestDispatcher kind 22 refreshes it). */
    public kotlin.Lazy viewModel;
}
