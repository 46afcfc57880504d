/*
 * Overlay that also implements LayoutMarker and only carries a public, mutable FragmentConfig
 * field.
 */
package unnamed;

public final class ConfiguredDelegatingNode extends DelegatingNodeBase implements LayoutMarker {
    public FragmentConfig config;
}
