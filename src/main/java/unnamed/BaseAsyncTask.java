/*
 * Abstract BackgroundTask subclass that adds only an explicit no-argument constructor.
 */
package unnamed;

public abstract class BaseAsyncTask<Params, Progress, Result> extends BackgroundTask<Params, Progress, Result> {
    public BaseAsyncTask() {
        super();
    }
}
