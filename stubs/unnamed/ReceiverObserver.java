/*
 * Stand-in for Play Core's internal logger (not served under this name) that its broadcast listener
 * registry (ReceiverRegistration, a copy of that registry) keeps. Nothing is called on it in the tree.
 */
package unnamed;

public final class ReceiverObserver {
    private ReceiverObserver() {
    }
}
