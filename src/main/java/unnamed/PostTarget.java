/*
 * A receiver that HandlerScheduler.post / send deliver a payload to on the main thread (the
 * foreground-app poll posts Pair(package, time) to the TaggedHolder's holder).
 */
package unnamed;

public abstract class PostTarget extends AbstractDispatchingLoadCallback {
}
