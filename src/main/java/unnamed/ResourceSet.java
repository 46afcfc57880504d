/*
 * An image resource of a widget pane (ResourcePane, ComposeLambda6 kind 5): the Glance image provider it is
 * drawn from. (ProtoWireUtils.kt uses the name for Compose resources' StringResource through an import alias.)
 */
package unnamed;

public interface ResourceSet {
    androidx.glance.ImageProvider getProvider();
}
