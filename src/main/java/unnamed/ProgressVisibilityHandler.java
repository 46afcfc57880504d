/*
 * Callback bound to a LogModel with two modes. Mode 0 receives a UiState and shows the progress
 * bar while loading. On loaded, it hides the bar and clears the container, then, if the range
 * controller's lock flag is set, replays every queued LogEvent through a mode-1 handler. Any other
 * state just hides the bar. Mode 1 takes a LogEvent that should be shown and adds a DetailFragment
 * for its id to the container. If a fragment with the same tag already exists, it is removed
 * first.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ProgressBar;

import java.util.ArrayList;

public final class ProgressVisibilityHandler
implements Function1 {
    public final byte mode;
    public final LogModel owner;

    public ProgressVisibilityHandler(LogModel logModel, byte mode) {
        this.mode = mode;
        this.owner = logModel;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.mode) {
            case 0:
            {
                UiState state = (UiState) object;
                LogKey logKey = LogModel.KEY;
                if (state instanceof UiLoading) {
                    ((ProgressBar) this.owner.progressBar.get(this.owner, LogModel.PROPERTIES[2])).setVisibility(0);
                } else if (state instanceof UiLoaded) {
                    ((ProgressBar) this.owner.progressBar.get(this.owner, LogModel.PROPERTIES[2])).setVisibility(8);
                    // The lock flag is read before the container is cleared; only the flag decides
                    // whether queued events are replayed.
                    boolean bl = ((TimeRangeController) this.owner.rangeHolder.getValue()).lockFlag.get();
                    ((ViewGroup) this.owner.container.get(this.owner, LogModel.PROPERTIES[3])).removeAllViews();
                    if (bl) {
                        ProgressVisibilityHandler handler = new ProgressVisibilityHandler(this.owner, (byte) 1);
                        ArrayList events = EventQueue.EVENTS;
                        // Holding the EVENTS lock keeps other synchronized users from changing the
                        // list mid-loop; each event's fragment transaction is committed while the
                        // lock is held.
                        synchronized (events) {
                            int size = events.size();
                            int i = 0;
                            while (i < size) {
                                Object event = events.get(i);
                                i++;
                                handler.invoke((LogEvent) event);
                            }
                        }
                    }
                } else {
                    ((ProgressBar) this.owner.progressBar.get(this.owner, LogModel.PROPERTIES[2])).setVisibility(8);
                }
                return Unit.INSTANCE;
            }
            default:
            {
                LogEvent event = (LogEvent) object;
                if (event.shouldShow()) {
                    int id = ((ViewGroup) this.owner.container.get(this.owner, LogModel.PROPERTIES[3])).getId();
                    KeyValue[] entries = new KeyValue[1];
                    long eventId = event.id;
                    androidx.fragment.app.eta manager = this.owner.龢();
                    // The tag joins the detail tag and the event id, for example id 42 gives TAG +
                    // ".42", so re-showing the same event replaces its earlier fragment.
                    String tag = DetailFragment.TAG + "." + eventId;
                    androidx.fragment.app.dhl fragment = new DetailFragment();
                    Long boxedId = eventId;
                    entries[0] = new KeyValue("", boxedId);
                    fragment.蘵(BundleUtils.bundleOf(entries));
                    androidx.fragment.app.dhl existing = manager.鰳(tag);
                    TransactionRecord transaction = new TransactionRecord(manager);
                    if (existing instanceof DetailFragment) {
                        transaction.remove(existing);
                    }
                    transaction.addOperation(id, fragment, tag, 1);
                    androidx.fragment.app.glf activity = this.owner.ق();
                    // Without an attached activity the built transaction is dropped and nothing is
                    // added.
                    if (activity != null) {
                        TransactionUtils.commit(activity, transaction);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
