/*
 * A Firebase components provider (com.google.firebase.inject.Provider) under the name the copies of
 * Firebase's component runtime use (DelegateHolder, the OptionalProvider/LazySet kinds of TaskRunnable,
 * the analytics sink lookup of DispatchRunnable): get() gives the provided instance.
 */
package unnamed;

public interface Delegate<T> extends com.google.firebase.inject.Provider<T> {
}
