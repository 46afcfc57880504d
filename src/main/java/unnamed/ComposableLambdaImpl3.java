package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.Composer;

public final class ComposableLambdaImpl3 implements BinaryInvoker {
    public final Function2 delegate;
    public final byte caseId;

    public ComposableLambdaImpl3(Function2 delegate, byte caseId) {
        this.caseId = caseId;
        this.delegate = delegate;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        byte kind = this.caseId;
        Unit unit = Unit.INSTANCE;
        Function2 content = this.delegate;
        switch (kind) {
            case 0: {
                Composer composer = (Composer) p1;
                int flags = (Integer) p2;
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    ChainableStep base = PaddingUtils.withInsets(modifier, InsetsHolder.DEFAULT);
                    AlignmentValue alignment = AlignmentKind.HORIZONTAL;
                    ChainableStep built = base.then(new ValueWrapper(alignment));
                    StateHolder policy = MeasurePolicies.boxPolicy(AlignmentKind.DEFAULT, false);
                    int keyHash = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap localMap = composer.currentLocalMap();
                    ChainableStep materialized = HighUsageSettings.materialize(composer, built);
                    NodeFactoryHolder.COMPANION.getClass();
                    composer.startReusableNode();
                    if (composer.inserting) {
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
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                Composer composer = (Composer) p1;
                int flags = (Integer) p2;
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    if (!(weight > 0.0)) {
                        Checks.throwIllegalArgument("invalid weight; must be greater than zero");
                    }
                    boolean compact = ((Boolean) ((ProducerState) LayoutFlags.STATE).getValue()).booleanValue();
                    ChainableStep base = PaddingUtils.withInsets(new WeightModifier(weight > Float.MAX_VALUE ? Float.MAX_VALUE : weight, false),
                            PaddingUtils.paddingValues(0.0F, 0.0F, !compact ? 24.0F : bottomPadding, 7));
                    AlignmentValue alignment = AlignmentKind.HORIZONTAL;
                    ChainableStep built = base.then(new ValueWrapper(alignment));
                    StateHolder policy = MeasurePolicies.boxPolicy(AlignmentKind.DEFAULT, false);
                    int keyHash = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap localMap = composer.currentLocalMap();
                    ChainableStep materialized = HighUsageSettings.materialize(composer, built);
                    NodeFactoryHolder.COMPANION.getClass();
                    composer.startReusableNode();
                    if (composer.inserting) {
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
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                Composer composer = (Composer) p1;
                int flags = (Integer) p2;
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    ChainableStep padded = PaddingUtils.paddingEach(ModifierExtensions.scaleSize(modifier, 1.0F), 24.0F, 24.0F, 24.0F, 16.0F);
                    StateHolder policy = MeasurePolicies.boxPolicy(AlignmentKind.DEFAULT, false);
                    int keyHash = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap localMap = composer.currentLocalMap();
                    ChainableStep materialized = HighUsageSettings.materialize(composer, padded);
                    NodeFactoryHolder.COMPANION.getClass();
                    composer.startReusableNode();
                    if (composer.inserting) {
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
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 3: {
                SaveScope scope = (SaveScope) p1;
                List items = (List) content.invoke(scope, p2);
                Collection collection = (Collection) items;
                int size = collection.size();
                for (; index < size; index++) {
                    Object item = items.get(index);
                    if (item != null) {
                        SaveChecker checker = scope.checker;
                        if (checker != null && !checker.canBeSaved(item)) {
                            String message = "item at index " + index + " can't be saved: " + item;
                            throw new IllegalArgumentException(message.toString());
                        }
                    }
                }
                return !collection.isEmpty() ? new ArrayList<>(collection) : null;
            }
            case 4: {
                Composer composer = (Composer) p1;
                int flags = (Integer) p2;
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    ChainableStep sized = ModifierExtensions.widthOf(24.0F);
                    StateHolder policy = MeasurePolicies.boxPolicy(AlignmentKind.DEFAULT, false);
                    int keyHash = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap localMap = composer.currentLocalMap();
                    ChainableStep materialized = HighUsageSettings.materialize(composer, sized);
                    NodeFactoryHolder.COMPANION.getClass();
                    composer.startReusableNode();
                    if (composer.inserting) {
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
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 5: {
                Composer composer = (Composer) p1;
                int flags = (Integer) p2;
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    AnimationConfig config = (AnimationConfig) composer.consume(AnimationConfigLocal.KEY);
                    ChainableStep base = PaddingUtils.withInsets(modifier, config.converter);
                    StateHolder policy = MeasurePolicies.boxPolicy(AlignmentKind.ALTERNATE, false);
                    int keyHash = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap localMap = composer.currentLocalMap();
                    ChainableStep materialized = HighUsageSettings.materialize(composer, base);
                    NodeFactoryHolder.COMPANION.getClass();
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    ChannelUtils.set(NodeSetters.SET_MEASURE_POLICY, composer, policy);
                    ChannelUtils.set(NodeSetters.SET_LOCAL_MAP, composer, localMap);
                    NodeSetter keyHashSetter = NodeSetters.SET_KEY_HASH;
                    if (composer.inserting || !DebugLog.valueEquals(composer.rememberedValue(), keyHash)) {
                        composer.updateRememberedValue(keyHash);
                        composer.apply(keyHash, keyHashSetter);
                    }
                    ChannelUtils.set(NodeSetters.SET_MODIFIER, composer, materialized);
                    Codec codec = FallbackApiHolder.FALLBACK_API;
                    long delay = config.delayMillis;
                    WidgetUtils.provide(codec.provides(new ColorConstants(delay)),
                            MiscUtils.composableLambda(895286045, true, new ModeDispatchFunction(config, content, (byte) 0), composer),
                            composer, 56);
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 6: {
                Composer composer = (Composer) p1;
                int flags = (Integer) p2;
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    GmsAvailability.invokeContent(0, content, composer, null);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 7: {
                Composer composer = (Composer) p1;
                int flags = (Integer) p2;
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    if (content == null) {
                        composer.startReplaceGroup(1313653443);
                    } else {
                        composer.startReplaceGroup(596565246);
                        content.invoke(composer, 0);
                    }
                    composer.end(false);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                Composer composer = (Composer) p1;
                int flags = (Integer) p2;
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    ChainableStep tagged = ChannelUtils.tagged(modifier, "Container");
                    StateHolder policy = MeasurePolicies.boxPolicy(AlignmentKind.DEFAULT, true);
                    int keyHash = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap localMap = composer.currentLocalMap();
                    ChainableStep materialized = HighUsageSettings.materialize(composer, tagged);
                    NodeFactoryHolder.COMPANION.getClass();
                    composer.startReusableNode();
                    if (composer.inserting) {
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
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Only kind 6 (ItemRegistry's footer) is built; the other R8-merged bodies (Compose/Material3
            // internals: AlertDialogContent boxes, listSaver check, icon and "Container" boxes, the
            // content-colour/text-style box of kind 5) had no constructor in the build and were removed.
            default:
                return unit;
        }
    }
}
