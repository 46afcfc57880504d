/*
 * Stand-in for the tracked-dependencies map of Compose's RecomposeScopeImpl as NodeState (its copy)
 * holds it in `parent`: only dropped on release. (SharedConstants, outside the build, uses this name
 * for another holder; its members go here when it joins.)
 */
package unnamed;

public final class PackageNameCache {
}
