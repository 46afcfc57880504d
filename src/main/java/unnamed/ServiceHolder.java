package unnamed;

public final class ServiceHolder implements SourceHandle {
    public final LockHolder source;

    public ServiceHolder(LockHolder handler) {
        this.source = handler;
    }
}
