/*
 * The thread factory of a task runner's backend (ResolvedFlags' cached worker pool, as OkHttp's
 * TaskRunner.RealBackend takes it): a ThreadFactory under the name its users give it.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public interface WorkerThreadFactory extends ThreadFactory {
}
