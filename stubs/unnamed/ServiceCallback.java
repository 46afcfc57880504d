/*
 * Stand-in for the GMS measurement ServiceConnection (zzmf) as TaggedRunnable's default kind reads it:
 * pending = a connection attempt is under way, session = the client it binds for.
 */
package unnamed;

public final class ServiceCallback {
    public boolean pending;
    public final ServiceSession session;

    public ServiceCallback(ServiceSession session) {
        this.session = session;
    }
}
