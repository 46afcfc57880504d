/*
 * Stands in for the two helpers JsonTypeWriter's callerless three-argument constructor (an R8-merged
 * role, not the JSON writer's) builds around itself: each knows its owner and which of the pair it is.
 */
package unnamed;

public final class ChildWriter {
    public final JsonTypeWriter owner;
    public final boolean first;

    public ChildWriter(JsonTypeWriter owner, boolean first) {
        this.owner = owner;
        this.first = first;
    }
}
