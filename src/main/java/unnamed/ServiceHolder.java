package unnamed;

import android.content.Context;

public final class ServiceHolder implements SourceHandle {
    public final LockHolder source;
    // The foreground-app poll (DelayedTask kind 0): the context it queries with, the last package it
    // posted (both guarded by the ServiceHolder class lock) and the delay between two polls.
    public Context context;
    public Object lastValue;
    // Set while a consumer of the polled packages is attached (ListenerHandler drops pairs without one).
    public Object client;
    public static final long RETRY_DELAY = 1000L;
    /** The holder the foreground-app poll serves (TaggedHolder's default kind reads it; null until one is registered). */
    public static ServiceHolder instance;

    public ServiceHolder(LockHolder handler) {
        this.source = handler;
    }
}
