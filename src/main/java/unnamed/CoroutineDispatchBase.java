/*
 * Abstract base that joins the executor policy with dispatch interception, passing null upward.
 */
package unnamed;

public abstract class CoroutineDispatchBase extends ExecutorPolicy implements DispatchInterceptor {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    protected CoroutineDispatchBase(){
        super(null);
    }
}
