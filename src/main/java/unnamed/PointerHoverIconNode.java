/*
 * A modifier node that applies a hover pointer icon to the host read from the LocalPointerIcon
 * composition local.
 */
package unnamed;

public final class PointerHoverIconNode extends ModifierNodeBase {
    @Override
    public final void setPointerIcon(HoverIcon icon) {
        HoverIconHost host;
        Object object = WebViewSupport.readCompositionLocal(this, CompositionKeys.LocalPointerIcon);
        host = (HoverIconHost) object;
        // With no host the call does nothing; a null icon is replaced by
        // UninstallerComposables.DEFAULT_SIZE before applying.
        if (host != null) {
            if (icon == null) {
                icon = UninstallerComposables.DEFAULT_SIZE;
            }
            HoverIconApi.INSTANCE.apply(host.handle, icon);
        }
    }

    public PointerHoverIconNode(SizeSpec spec, NodeConfig config) {
        super(spec, config);
    }

    @Override
    public final Object getName() {
        // A fixed identifying name for the node.
        return "androidx.compose.ui.input.pointer.PointerHoverIcon";
    }

}
