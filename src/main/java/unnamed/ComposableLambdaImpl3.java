/*
 * Runs one of nine composable or saver bodies around a wrapped Function2, chosen by caseId. Most
 * cases emit a Box-like layout node. Each builds a Modifier, materializes it, then starts a
 * reusable node, creates or reuses it, and applies the measure policy, composition locals,
 * compound key hash and modifier in that order. It invokes the delegate as the node's content and
 * ends the node. Case 3 is a list saver instead: it checks every item with SaverScope.canBeSaved.
 * Cases 6 and 7 wrap the delegate without a node.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.Composer;

public final class ComposableLambdaImpl3 implements BinaryInvoker {
    public final Function2 delegate;
    /**
     * Selects the switch branch in invoke. Values 0 to 7 have their own branch, and any other
     * value uses the default "Container" box.
     */
    public final byte caseId;

    public ComposableLambdaImpl3(Function2 delegate, byte caseId) {
        this.caseId = caseId;
        this.delegate = delegate;
    }

    /**
     * p1 and p2 are a Composer and the changed-flags Integer in every case except 3, where they
     * are a SaverScope and the value to save.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        byte kind = this.caseId;
        // These locals are shared by several cases. bottomPadding and weight are used only by case
        // 1.
        float bottomPadding = 16.0F;
        float weight = 1.0F;
        Modifier modifier = Modifier.Companion;
        Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
        Unit unit = Unit.INSTANCE;
        Function2 content = this.delegate;
        int index = 0;
        switch (kind) {
            case 0: {
                Composer composer = (Composer) p1;
                int flags = (Integer) p2;
                // Compose skip check: when the low two flag bits equal 2 the composer may skip the
                // body. skipToGroupEnd in the else branch then keeps the slot table aligned.
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    Modifier base = PaddingUtils.withInsets(modifier, InsetsHolder.DEFAULT);
                    Alignment.Horizontal alignment = Alignment.Companion.getCenterHorizontally();
                    Modifier built = ColumnScopeInstance.INSTANCE.align(base, alignment);
                    MeasurePolicy policy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                    // The compound key hash is stored on the node through SET_KEY_HASH, so the
                    // node is tied to its position in the composition.
                    int keyHash = Long.hashCode(composer.getCompoundKeyHash());
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer, built);
                    NodeFactoryHolder.COMPANION.getClass();
                    // createNode is needed only while inserting; on recomposition useNode reuses
                    // the existing node. Both must come after startReusableNode, and the setters
                    // must run before endNode.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    ChannelUtils.set(NodeSetters.SET_MEASURE_POLICY, composer, policy);
                    ChannelUtils.set(NodeSetters.SET_LOCAL_MAP, composer, localMap);
                    Integer boxedHash = keyHash;
                    ChannelUtils.set(NodeSetters.SET_KEY_HASH, composer, boxedHash);
                    ChannelUtils.markUpdated(composer);
                    ChannelUtils.set(NodeSetters.SET_MODIFIER, composer, materialized);
                    // The delegate runs between node start and endNode, so anything it emits
                    // becomes a child of this box.
                    content.invoke(composer, 0);
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                Composer composer = (Composer) p1;
                int flags = (Integer) p2;
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    // weight is always 1.0 here, so the check passes and the clamp to
                    // Float.MAX_VALUE leaves it unchanged.
                    if (!(weight > 0.0)) {
                        Checks.throwIllegalArgument("invalid weight; must be greater than zero");
                    }
                    boolean compact = LayoutFlags.STATE.getValue().booleanValue();
                    // The third paddingValues argument is 24 unless LayoutFlags.STATE is true, in
                    // which case it is 16.
                    Modifier base = PaddingUtils.withInsets(ColumnScopeInstance.INSTANCE.weight(Modifier.Companion, weight > Float.MAX_VALUE ? Float.MAX_VALUE : weight, false),
                            PaddingUtils.paddingValues(0.0F, 0.0F, !compact ? 24.0F : bottomPadding, 7));
                    Alignment.Horizontal alignment = Alignment.Companion.getStart();
                    Modifier built = ColumnScopeInstance.INSTANCE.align(base, alignment);
                    MeasurePolicy policy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                    int keyHash = Long.hashCode(composer.getCompoundKeyHash());
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer, built);
                    NodeFactoryHolder.COMPANION.getClass();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    ChannelUtils.set(NodeSetters.SET_MEASURE_POLICY, composer, policy);
                    ChannelUtils.set(NodeSetters.SET_LOCAL_MAP, composer, localMap);
                    Integer boxedHash = keyHash;
                    ChannelUtils.set(NodeSetters.SET_KEY_HASH, composer, boxedHash);
                    ChannelUtils.markUpdated(composer);
                    ChannelUtils.set(NodeSetters.SET_MODIFIER, composer, materialized);
                    content.invoke(composer, 0);
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                Composer composer = (Composer) p1;
                int flags = (Integer) p2;
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    // Padding of 24, 24, 24 and 16 wrapped around a scaleSize(1.0) modifier, in a
                    // top-start box.
                    Modifier padded = PaddingUtils.paddingEach(ModifierExtensions.scaleSize(modifier, 1.0F), 24.0F, 24.0F, 24.0F, 16.0F);
                    MeasurePolicy policy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                    int keyHash = Long.hashCode(composer.getCompoundKeyHash());
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer, padded);
                    NodeFactoryHolder.COMPANION.getClass();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    ChannelUtils.set(NodeSetters.SET_MEASURE_POLICY, composer, policy);
                    ChannelUtils.set(NodeSetters.SET_LOCAL_MAP, composer, localMap);
                    Integer boxedHash = keyHash;
                    ChannelUtils.set(NodeSetters.SET_KEY_HASH, composer, boxedHash);
                    ChannelUtils.markUpdated(composer);
                    ChannelUtils.set(NodeSetters.SET_MODIFIER, composer, materialized);
                    content.invoke(composer, 0);
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 3: {
                SaverScope scope = (SaverScope) p1;
                // The delegate turns the value into a list. Each non-null item must pass
                // canBeSaved, and null items are allowed.
                List items = (List) content.invoke(scope, p2);
                Collection collection = (Collection) items;
                int size = collection.size();
                for (; index < size; index++) {
                    Object item = items.get(index);
                    if (item != null) {
                        SaverScope checker = scope;
                        if (checker != null && !checker.canBeSaved(item)) {
                            String message = "item at index " + index + " can't be saved: " + item;
                            // The message names the first failing position. For example, for [a,
                            // null, b] with b rejected it reads "item at index 2 can't be saved:
                            // b".
                            throw new IllegalArgumentException(message.toString());
                        }
                    }
                }
                // Returns a fresh ArrayList copy, or null when the list is empty.
                return !collection.isEmpty() ? new ArrayList<>(collection) : null;
            }
            case 4: {
                Composer composer = (Composer) p1;
                int flags = (Integer) p2;
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    // A box 24 wide around the delegate.
                    Modifier sized = ModifierExtensions.widthOf(24.0F);
                    MeasurePolicy policy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                    int keyHash = Long.hashCode(composer.getCompoundKeyHash());
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer, sized);
                    NodeFactoryHolder.COMPANION.getClass();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    ChannelUtils.set(NodeSetters.SET_MEASURE_POLICY, composer, policy);
                    ChannelUtils.set(NodeSetters.SET_LOCAL_MAP, composer, localMap);
                    Integer boxedHash = keyHash;
                    ChannelUtils.set(NodeSetters.SET_KEY_HASH, composer, boxedHash);
                    ChannelUtils.markUpdated(composer);
                    ChannelUtils.set(NodeSetters.SET_MODIFIER, composer, materialized);
                    content.invoke(composer, 0);
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 5: {
                Composer composer = (Composer) p1;
                int flags = (Integer) p2;
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    // The AnimationConfig comes from the current composition local, so this case
                    // recomposes when that local changes.
                    AnimationConfig config = (AnimationConfig) composer.consume(AnimationConfigLocal.KEY);
                    Modifier base = PaddingUtils.withInsets(modifier, config.converter);
                    MeasurePolicy policy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenterStart(), false);
                    int keyHash = Long.hashCode(composer.getCompoundKeyHash());
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer, base);
                    NodeFactoryHolder.COMPANION.getClass();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    ChannelUtils.set(NodeSetters.SET_MEASURE_POLICY, composer, policy);
                    ChannelUtils.set(NodeSetters.SET_LOCAL_MAP, composer, localMap);
                    // Here the key hash is applied only when inserting or when it differs from the
                    // remembered value. This avoids a redundant setter call on recomposition.
                    if (composer.getInserting() || !DebugLog.valueEquals(composer.rememberedValue(), keyHash)) {
                        composer.updateRememberedValue(keyHash);
                        composer.apply(keyHash, (Function2) NodeSetters.SET_KEY_HASH);
                    }
                    ChannelUtils.set(NodeSetters.SET_MODIFIER, composer, materialized);
                    long delay = config.delayMillis;
                    // The delegate runs inside a nested composable lambda, given config and a
                    // provided value built from config.delayMillis, rather than directly.
                    WidgetUtils.provide(FallbackApiHolder.FALLBACK_API.provides(ComposeBridge.colorBox(delay)),
                            MiscUtils.composableLambda(895286045, true, new ModeDispatchFunction(config, content, (byte) 0), composer),
                            composer, 56);
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 6: {
                Composer composer = (Composer) p1;
                int flags = (Integer) p2;
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    // The node handling is left to GmsAvailability.invokeContent, which receives
                    // the delegate.
                    GmsAvailability.invokeContent(0, content, composer, null);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 7: {
                Composer composer = (Composer) p1;
                int flags = (Integer) p2;
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    // A null delegate still opens and closes a replace group under its own key.
                    // The group structure stays balanced, and the two keys keep the empty and
                    // filled shapes apart.
                    if (content == null) {
                        composer.startReplaceGroup(1313653443);
                    } else {
                        composer.startReplaceGroup(596565246);
                        content.invoke(composer, 0);
                    }
                    composer.endReplaceGroup();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                Composer composer = (Composer) p1;
                int flags = (Integer) p2;
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    Modifier tagged = ChannelUtils.tagged(modifier, "Container");
                    // Unlike the other boxes, this measure policy is built with true for
                    // propagating minimum constraints, and the modifier is tagged "Container".
                    MeasurePolicy policy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), true);
                    int keyHash = Long.hashCode(composer.getCompoundKeyHash());
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer, tagged);
                    NodeFactoryHolder.COMPANION.getClass();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    ChannelUtils.set(NodeSetters.SET_MEASURE_POLICY, composer, policy);
                    ChannelUtils.set(NodeSetters.SET_LOCAL_MAP, composer, localMap);
                    Integer boxedHash = keyHash;
                    ChannelUtils.set(NodeSetters.SET_KEY_HASH, composer, boxedHash);
                    ChannelUtils.markUpdated(composer);
                    ChannelUtils.set(NodeSetters.SET_MODIFIER, composer, materialized);
                    content.invoke(composer, 0);
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
