/*
 * Immutable value pairing an event id with its transport context and event, with equality, hashing
 * and text over all three fields.
 */
package unnamed;

public final class PersistedEvent {
    public final long eventId;
    public final PositionFilter event;
    public final TransportContext transportContext;

    public PersistedEvent(long eventId, TransportContext transportContext, PositionFilter event) {
        this.eventId = eventId;
        this.transportContext = transportContext;
        this.event = event;
    }

    @Override
    public final boolean equals(Object o) {
        if (o != this) {
            if (o instanceof PersistedEvent) {
                PersistedEvent persisted = (PersistedEvent) o;
                // The cheap id comparison runs first; the context and event are compared only when
                // the ids match.
                if (this.eventId == persisted.eventId && this.transportContext.equals(persisted.transportContext) && this.event.equals(persisted.event)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long j = this.eventId;
        // Folds the id's two 32-bit halves with XOR, then mixes in each field by XOR and
        // multiplication by 1000003. Overflow just wraps, and equal objects always hash equally.
        return ((((((int) (j ^ (j >>> 32))) ^ 1000003) * 1000003) ^ this.transportContext.hashCode()) * 1000003) ^ this.event.hashCode();
    }

    @Override
    public final String toString() {
        return "PersistedEvent{id=" + this.eventId + ", transportContext=" + this.transportContext + ", event=" + this.event + "}";
    }
}
