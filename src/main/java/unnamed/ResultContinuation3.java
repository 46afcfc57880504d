/*
 * Continuation for WidgetPrefsStore.saveFilter. When resumed it records the result, sets the top
 * bit of label and calls saveFilter again with itself.
 */
package unnamed;

public final class ResultContinuation3 extends InterceptedContinuation {
    public final WidgetPrefsStore owner;
    public int label;
    public Object result;

    public ResultContinuation3(WidgetPrefsStore host, InterceptedContinuation interceptedContinuation) {
        super(interceptedContinuation);
        this.owner = host;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        label |= Integer.MIN_VALUE;
        return owner.saveFilter(0, this);
    }
}
