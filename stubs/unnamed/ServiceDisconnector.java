/*
 * Stand-in for the GMS service-connection interface TaggedValue2 implements: one-way disconnect of the
 * bound service.
 */
package unnamed;

public interface ServiceDisconnector {
    void disconnect();
}
