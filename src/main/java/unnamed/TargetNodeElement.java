/*
 * Singleton node element that creates TargetNode instances and copies nothing into them on update.
 */
package unnamed;

final class TargetNodeElement extends NodeElement2 {
    public static final TargetNodeElement INSTANCE = new TargetNodeElement();

    public TargetNodeElement() {
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity equality together with a constant hash code keeps equals and hashCode
        // consistent for the shared INSTANCE.
        return obj == this;
    }

    @Override
    public final int hashCode() {
        return 1019320052;
    }

    @Override
    public final DiffResult create() {
        return new TargetNode();
    }

    @Override
    public final void update(DiffResult node) {
        // The cast only checks the node's type; no state is transferred.
        TargetNode target = (TargetNode) node;
    }
}
