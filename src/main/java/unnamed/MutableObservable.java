/*
 * A settable observable value a view model publishes (AppUsageFragment2's today / week usage):
 * an ObservableValue (MutableLiveData) starting empty.
 */
package unnamed;

public class MutableObservable<T> extends ObservableValue<T> {
    public MutableObservable() {
        super();
    }
}
