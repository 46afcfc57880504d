/*
 * Stand-in for the kotlinx-coroutines internal start mode DeviceUtils.enqueueTask gives its QueuedTask.
 */
package unnamed;

public enum TaskMode {
    DEFAULT
}
