/*
 * Empty interface that extends ErrorLogger and declares nothing more.
 */
package unnamed;

public interface Tracker extends ErrorLogger {
    /**
     * JobSupport role (AppUtils2.attachJobHandle): a tracker that is a job installs the handler on
     * itself, like Job.invokeOnCompletion(onCancelling, invokeImmediately, handler).
     */
    @SuppressWarnings("KotlinInternalInJava")
    default kotlinx.coroutines.DisposableHandle attachHandle(boolean invokeImmediately, Callback node) {
        return ((kotlinx.coroutines.Job) this).invokeOnCompletion(node.getOnCancelling(), invokeImmediately, cause -> {
            node.invoke(cause);
            return kotlin.Unit.INSTANCE;
        });
    }
    }
