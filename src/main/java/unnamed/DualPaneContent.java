/*
 * Composes a padded column holding an optional first slot, an optional second slot and a trailing
 * end-aligned box with the third content. Each slot goes through ContentStyles.provide with its
 * stored size value and a text style, and ScreenSizeState.wideScreen decides both the padding and
 * the first slot's style. invoke follows Compose's manual node protocol: it starts a reusable
 * node, creates or reuses it, pushes the measure policy, local map, key hash and modifier, then
 * emits the children and ends the node.
 */
package unnamed;

import androidx.compose.ui.Modifier;
public final class DualPaneContent implements BinaryInvoker {
    /**
     * Optional; a null first or second omits that slot but still opens an empty replace group.
     */
    public final BinaryInvoker first;
    public final BinaryInvoker second;
    /**
     * The three size values are passed, in order, to ContentStyles.provide for the first, second
     * and third slots.
     */
    public final long firstSize;
    public final long secondSize;
    public final long thirdSize;
    public final ComposableContent third;

    public DualPaneContent(BinaryInvoker first, BinaryInvoker second, long firstSize, long secondSize, long thirdSize, long fifthSize, ComposableContent third) {
        this.first = first;
        this.second = second;
        this.firstSize = secondSize;
        this.secondSize = thirdSize;
        this.thirdSize = fifthSize;
        this.third = third;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UiComposer composer = (UiComposer) obj;
        int changed = (Integer) obj2;

        // A value other than 2 in (changed & 3) tells the composer the inputs may have changed;
        // when it declines to run, skipToGroupEnd keeps the previous output.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            Padding padding;
            Modifier chainableStep;
            androidx.compose.runtime.MutableState collectWideScreenAsState = (androidx.compose.runtime.MutableState) (Object) ScreenSizeState.wideScreen;

            // Example: on a wide screen every side gets 20 padding, otherwise 24.
            float padValue = (Boolean) collectWideScreenAsState.getValue() ? 20.0f : 24.0f;
            padding = new Padding(padValue, padValue, padValue, padValue);
            chainableStep = PaddingUtils.withInsets(Modifier.Companion, padding);

            LayoutPolicy vertical = MeasurePolicies.column(ArrangeUtils.defaultArrangement, AlignmentKind.VERTICAL_START, composer, 0);

            // The key hash and local map are read before the node starts, so they describe the
            // column's own position.
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            LocalValueMap buildContext = composer.currentLocalMap();
            Modifier modifier = HighUsageSettings.rememberStableModifier(composer, chainableStep);
            ComposeDebug.INSTANCE.getClass();
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            FactoryProducer nodeFactory = NodeChain.CONSTRUCTOR;
            // In insert mode a new node is built from NodeChain.CONSTRUCTOR; during recomposition
            // the existing node is reused and sendIfChanged resends only the properties that
            // changed.
            if (inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }

            MultiLambda setMeasurePolicy = PolicyUtils.SET_MEASURE_POLICY;
            ChannelUtils.sendIfChanged(setMeasurePolicy, composer, vertical);

            MultiLambda setLocalMap = PolicyUtils.SET_LOCAL_MAP;
            ChannelUtils.sendIfChanged(setLocalMap, composer, buildContext);

            Integer keyHashValue = keyHash;
            MultiLambda setCompositeKeyHash = PolicyUtils.SET_KEY_HASH;
            ChannelUtils.sendIfChanged(setCompositeKeyHash, composer, keyHashValue);

            ChannelUtils.sendEmptyState(composer);
            MultiLambda setModifier = PolicyUtils.SET_MODIFIER;
            ChannelUtils.sendIfChanged(setModifier, composer, modifier);
            composer.startReplaceGroup(346092326);
            composer.end(false);

            if (first == null) {
                // The null and non-null branches use different group keys, so the slot table can
                // tell which branch was composed before.
                composer.startReplaceGroup(346408309);
                composer.end(false);
            } else {
                composer.startReplaceGroup(346408310);

                TextStyleSpec transformedText;
                if ((Boolean) collectWideScreenAsState.getValue()) {
                    composer.startReplaceGroup(1812109189);
                    Values themeValues = (Values) composer.consume(ThemeLocals.VALUES);
                    // Wide screens restyle the theme's title style to 20 sp text with a 26 sp line
                    // height; narrow screens use textStyleFor(8).
                    transformedText = TextStyleSpec.value(themeValues.typography.titleStyle, 0L, TextUnits.sp(20), null,
                            null, 0L, TextUnits.sp(26), null, 16646141);
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(1812321322);
                    transformedText = NavigationCallback.textStyleFor(8, composer);
                    composer.end(false);
                }

                // The slot lambda is remembered under a fixed key, so its identity stays stable
                // across recompositions.
                ComposableContent composableLambda = MiscUtils.composableLambda(71284337, true, new ComposableLambdaImpl3(first, (byte) 0), composer);
                ContentStyles.provide(firstSize, transformedText, composableLambda, composer, 384);

                composer.end(false);
            }

            if (second == null) {
                composer.startReplaceGroup(347551589);

                composer.end(false);
            } else {
                composer.startReplaceGroup(347551590);
                TextStyleSpec transformedText = NavigationCallback.textStyleFor(1, composer);

                ComposableContent composableLambda = MiscUtils.composableLambda(705583346, true, new ComposableLambdaImpl3(second, (byte) 1), composer);
                ContentStyles.provide(secondSize, transformedText, composableLambda, composer, 384);

                composer.end(false);
            }

            HorizontalAlign ano = AlignmentKind.END;

            ValueWrapper alignModifier = new ValueWrapper(ano);
            StateHolder vertical2 = BoxPolicies.rememberPolicy(AlignmentKind.TOP_START, false);

            // Read again for the inner box node, whose position differs from the column's.
            keyHash = Long.hashCode(composer.compoundKeyHash);
            buildContext = composer.currentLocalMap();
            modifier = HighUsageSettings.rememberStableModifier(composer, alignModifier);

            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ChannelUtils.sendIfChanged(setMeasurePolicy, composer, vertical2);
            ChannelUtils.sendIfChanged(setLocalMap, composer, buildContext);
            // Updates the key hash as for the column, but through BitUtils.applyKeyHash.
            BitUtils.applyKeyHash(keyHash, composer, setCompositeKeyHash, composer);
            ChannelUtils.sendIfChanged(setModifier, composer, modifier);

            TextStyleSpec bodyStyle = NavigationCallback.textStyleFor(9, composer);
            ContentStyles.provide(thirdSize, bodyStyle, third, composer, 0);

            // The first end closes the inner box node and the second closes the column.
            composer.end(true);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
