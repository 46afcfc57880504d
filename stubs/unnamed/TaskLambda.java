/*
 * Stand-in for the kotlinx-coroutines internal lambda class DeviceUtils.enqueueTask casts its TaskBody to.
 */
package unnamed;

public abstract class TaskLambda implements TaskBody {
}
