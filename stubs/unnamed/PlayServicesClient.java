/*
 * Stand-in for the client GmsAvailability holds (a library-internal role; nothing in the closure
 * reaches GmsAvailability.connect): connect records the emitter, params, run state and page source
 * it is attached to, the latest connection replacing the one before.
 */
package unnamed;

public class PlayServicesClient {
    public Emitter emitter;
    public ActionParams params;
    public StateHolder6 state;
    public PageSource pageSource;

    public void connect(Emitter emitter, ActionParams params, StateHolder6 state, PageSource pageSource) {
        this.emitter = emitter;
        this.params = params;
        this.state = state;
        this.pageSource = pageSource;
    }
}
