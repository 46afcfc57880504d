/*
 * A StateHolder with its Vector3, as FactoryProducer kind 24 returns them together.
 */
package unnamed;

public final class StatePair {
    public final StateHolder state;
    public final Vector3 vector;

    public StatePair(StateHolder state, Vector3 vector) {
        this.state = state;
        this.vector = vector;
    }
}
