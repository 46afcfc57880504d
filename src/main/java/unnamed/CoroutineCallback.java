/*
 * A view model's observable result (the dashboard cards' loaded data, DashboardCardFragment's
 * preference events): an ObservableValue that loads post to from any thread (post = postValue)
 * and the fragments observe on their view lifecycle.
 */
package unnamed;

public class CoroutineCallback<T> extends ObservableValue<T> {
    public CoroutineCallback() {
        super();
    }

    public CoroutineCallback(T value) {
        super(value);
    }

    /** Hands the value to the observers on the main thread (callable from a background load). */
    public void post(T value) {
        postValue(value);
    }
}
