/*
 * Abstract BackgroundTask subclass that adds only an explicit no-argument constructor.
 */
package unnamed;

public abstract class BaseAsyncTask<Params, Progress, Result> extends BackgroundTask<Params, Progress, Result> {
    public BaseAsyncTask() {
        super();
    }

    /** The screen the results go to (its target fragment) = getOwner. */
    public final androidx.fragment.app.Fragment getCallbacks(boolean required) {
        return getOwner(required);
    }
}
