/*
 * The node factory ComposeNode hands to composer.createNode for a Glance node
 * (ComposeUtils.renderPlaceholder, kind 2): `{ factory() }` over the remembered constructor reference.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class NodeCreator implements Function0<Object> {
    public final Function0 factory;
    /** The R8 lambda-group tag the caller passes (2: the node factory). */
    public final byte kind;

    public NodeCreator(Function0 factory, byte kind) {
        this.factory = factory;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return factory.invoke();
    }
}
