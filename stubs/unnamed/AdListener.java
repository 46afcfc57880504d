/*
 * Stand-in for the ads SDK's (not served) ad listener as the copied SDK code passes it around
 * (TaggedRunnable kind 4 removes one from a ListenerBinder; ModeRule / RequestFilter test one).
 */
package unnamed;

public interface AdListener {
}
