/*
 * The plain component PkgDbMaintenance's factory kind 13 returns once its dependency is available.
 */
package unnamed;

public final class DefaultComponent {
    public DefaultComponent() {
    }
}
