/*
 * A single shared dispatcher whose toString reports "Dispatchers.IO". Both dispatch overrides pass
 * the runnable to bvv.虪.灚.孌 with true and ignore the coroutine context.
 */
package unnamed;

public final class IoDispatcher extends fuv {

    public static final IoDispatcher INSTANCE = new IoDispatcher();

    @Override
    public final void ي(pl coroutineContext, Runnable runnable) {
        bvv.虪.灚.孌(runnable, true, false);
    }

    @Override
    public final void 鷾(pl coroutineContext, Runnable runnable) {
        // Differs from the method above only in the third argument.
        bvv.虪.灚.孌(runnable, true, true);
    }

    @Override
    public final fuv ゥ(int i, String str) {
        AppUtils3.checkParallelism(i);
        // Counts at or above SchedulerLimits.maxPoolSize return this dispatcher, or a
        // LabeledDispatcher around it when a name is given; smaller counts go to the superclass.
        return i >= SchedulerLimits.maxPoolSize ? str != null ? new LabeledDispatcher(this, str) : this : super.ゥ(i, str);
    }

    @Override
    public final String toString() {
        return "Dispatchers.IO";
    }
}
