/*
 * Stand-in for the concrete app-open ad show callback that CoroutineAction kind 0 casts to before
 * calling onFinished.
 */
package unnamed;

public abstract class AdShowCallbackImpl implements AdShowCallback {
}
