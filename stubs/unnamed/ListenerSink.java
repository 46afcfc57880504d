/*
 * Stand-in for the location client (play-services-location internal) that a copied listener
 * transport's remote call hands the listener key to: deliver(key, initial, reply) unregisters the
 * listener and answers through reply.
 */
package unnamed;

public interface ListenerSink {
    void deliver(Payload key, boolean initial, Reply reply);
}
