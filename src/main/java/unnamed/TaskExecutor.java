/*
 * An executor under the name SerialExecutor, TaggedHolder3 and TaggedRunnable type it by
 * (the delegate of a SerialExecutor, the font-result executor, the Tasks listener executor).
 */
package unnamed;

import java.util.concurrent.Executor;

public interface TaskExecutor extends Executor {
}
