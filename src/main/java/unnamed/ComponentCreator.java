/*
 * Creates a component from a component container (the Firebase components' ComponentFactory role
 * under the name PkgDbMaintenance implements).
 */
package unnamed;

public interface ComponentCreator {
    Object create(ComponentRequest request);
}
