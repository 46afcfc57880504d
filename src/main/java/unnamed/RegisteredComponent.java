/*
 * A component registered for set injection (PkgDbMaintenance's factory collects every unqualified
 * registration of this type). Marker type.
 */
package unnamed;

public interface RegisteredComponent {
}
