/*
 * State of a view model's asynchronous load, published through LiveData: LoadingState while the
 * load runs, LiveDataState with the loaded value afterwards.
 */
package unnamed;

public abstract class UsageState {
}
