/*
 * The dependency an application component is built with (AppComponentFactory, ComponentHolder2 and
 * PkgDbMaintenance's component factory read one from their providers). Marker type.
 */
package unnamed;

public interface ComponentDependency {
}
