/*
 * Stand-in for the kotlinx-coroutines internal task flags DeviceUtils.enqueueTask gives its QueuedTask (none set).
 */
package unnamed;

public enum TaskFlags {
    NONE
}
