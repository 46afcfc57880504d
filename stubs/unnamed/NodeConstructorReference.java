/*
 * Stand-in for the Compose-internal constructor reference of SlotNode (the factory composer.createNode takes).
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class NodeConstructorReference implements Function0<SlotNode> {
    public static final NodeConstructorReference INSTANCE = new NodeConstructorReference();

    @Override
    public SlotNode invoke() {
        return new SlotNode();
    }
}
