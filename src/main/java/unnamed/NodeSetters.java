/*
 * ComposeUiNode's setters under the names the inlined Layout code uses: the modifier, the measure
 * policy, the resolved composition locals and the composite key hash.
 */
package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

public final class NodeSetters {
    public static final NodeSetter SET_MODIFIER = new NodeSetter(ComposeUiNode.Companion.getSetModifier());
    public static final NodeSetter SET_MEASURE_POLICY = new NodeSetter(ComposeUiNode.Companion.getSetMeasurePolicy());
    public static final NodeSetter SET_LOCAL_MAP = new NodeSetter(ComposeUiNode.Companion.getSetResolvedCompositionLocals());
    public static final NodeSetter SET_KEY_HASH = new NodeSetter(ComposeUiNode.Companion.getSetCompositeKeyHash());

    public static final NodeSetter MODIFIER = SET_MODIFIER;
    public static final NodeSetter setModifier = SET_MODIFIER;
    public static final NodeSetter SET_POLICY = SET_MEASURE_POLICY;
    public static final NodeSetter setMeasurePolicy = SET_MEASURE_POLICY;
    public static final NodeSetter SET_LOCALS = SET_LOCAL_MAP;
    public static final NodeSetter SET_RESOLVED_LOCALS = SET_LOCAL_MAP;
    public static final NodeSetter LOCAL_MAP = SET_LOCAL_MAP;
    public static final NodeSetter setLocalMap = SET_LOCAL_MAP;
    public static final NodeSetter KEY_HASH = SET_KEY_HASH;
    public static final NodeSetter SET_COMPOSITE_KEY_HASH = SET_KEY_HASH;
    public static final NodeSetter setKeyHash = SET_KEY_HASH;

    private NodeSetters() {
    }
}
