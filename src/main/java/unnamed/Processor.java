/*
 * Single-method contract that takes a Task and returns an untyped result.
 */
package unnamed;

public interface Processor {
    Object process(Task task);

    /** The same continuation role on the bolts-style DeferredTask (ClientRequestDispatcher's Crashlytics kinds); refused by default. */
    default Object process(DeferredTask task) {
        throw new UnsupportedOperationException("no DeferredTask continuation");
    }
}
