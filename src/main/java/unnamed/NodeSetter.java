/*
 * One of Compose's ComposeUiNode setters (modifier, measure policy, composition locals, composite
 * key hash) as the inlined Layout code applies it to the node (Updater.set): invoke(node, value).
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NodeSetter implements BinaryInvoker {
    public final Function2 setter;

    public NodeSetter(Function2 setter) {
        this.setter = setter;
    }

    @Override
    public Object invoke(Object node, Object value) {
        setter.invoke(node, value);
        return Unit.INSTANCE;
    }
}
