/*
 * Controls the native ad of an ad slot: its ad unit ids and load queue, the ad rendered last and the last
 * state event it was told about. DispatchingCallback reaches it through a PrefsEditor's weak reference:
 * kind 0 renders a loaded native ad, kind 1 passes state code 5 once an ad is ready or the queue is idle.
 * Listeners (the ad views) are told of each render and state.
 */
package unnamed;

import java.util.ArrayList;

public final class AdController {
    /** Told of each render (state -1) and state event (its code). */
    public interface Listener {
        void onAdState(AdController controller, int state);
    }

    private final TimedFileQueue queue = new TimedFileQueue();
    private final String[] adIds;
    private final ArrayList<Listener> listeners = new ArrayList<>();
    public NativeAdRenderer current;
    public int lastState;
    /** Whether the last state came with an ad ready or an idle queue. */
    public boolean lastStateReady;

    public AdController(String... adIds) {
        this.adIds = adIds;
    }

    public TimedFileQueue getQueue() {
        return queue;
    }

    public String[] getAdIds() {
        return adIds;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /** Shows the loaded native ad: it replaces the one shown before. */
    public void render(NativeAdRenderer renderer) {
        current = renderer;
        dispatch(-1);
    }

    public void notifyState(int code, boolean ready) {
        lastState = code;
        lastStateReady = ready;
        dispatch(code);
    }

    private void dispatch(int state) {
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onAdState(this, state);
        }
    }
}
