/*
 * Runnable that asks host to prepare target and then dispatch it with the stored delay and force
 * flag.
 */
package unnamed;

public final class DelayedTask5 implements Runnable {

    public final ServiceHost owner;
    public final DelayTarget target;
    public final long delayMillis;
    public final byte kind;
    public final boolean force;

    public DelayedTask5(ServiceHost host, DelayTarget target, long delayMillis, boolean force, byte kind) {
        this.kind = kind;
        this.target = target;
        this.delayMillis = delayMillis;
        this.force = force;
        this.owner = host;
    }

    @Override
    public final void run() {
        ServiceHost host = this.owner;
        // Both kinds run the same steps, prepare before dispatch.
        switch (kind) {
            case 0:
                host.prepare(target);
                host.dispatch(target, delayMillis, force);
                break;
            default:
                host.prepare(target);
                host.dispatch(target, delayMillis, force);
                break;
        }
    }
}
