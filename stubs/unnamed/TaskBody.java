/*
 * Stand-in for the kotlinx-coroutines internal block type of DeviceUtils.enqueueTask (the body a QueuedTask runs).
 */
package unnamed;

public interface TaskBody {
}
