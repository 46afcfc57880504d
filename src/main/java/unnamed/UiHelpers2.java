/*
 * Static helpers: a state factory with flag-selected defaults, two Compose composables that build
 * an animated layout container, a column-name lookup for a SQLite statement, and a layer drawing
 * helper. The composables follow the Compose runtime pattern. A changed mask records which
 * arguments are known to differ, a restart group lets the runtime re-invoke the function, and
 * remembered values are kept across recompositions until their inputs change.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public abstract class UiHelpers2 {
    /**
     * Bit 1 of flags replaces initialState with NOT_STARTED and bit 2 replaces statusText with an
     * empty string, so with flags 3 both passed values are ignored.
     */
    public static dramerex.ke createState(ProgressState initialState, String statusText, int flags) {
        if ((flags & 1) != 0) {
            initialState = ProgressState.NOT_STARTED;
        }
        if ((flags & 2) != 0) {
            statusText = "";
        }
        return new dramerex.ke(initialState, statusText, 0);
    }

    public static final void AnimatedContainer(Modifier modifier, TargetValueSource targetState, InitialValueSource initialState, ComposableContent content, Composer composer, int changed) {
        AlignmentValue alignment = AlignmentKind.HORIZONTAL_START;
        ActivityWindowHelper label = ActivityWindowHelper.helperB;
        composer.startRestartGroup(-1956591841);
        int dirty;
        // For each parameter whose slot in changed is still unknown, the composer is asked and
        // dirty records changed or same in that slot. Slots the caller already filled are kept.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(targetState) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(initialState) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(alignment) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedInt(Integer.MAX_VALUE) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changedInt(Integer.MAX_VALUE) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.changed(label) ? 1048576 : 524288;
        }
        int dirty2 = (0xc00000 & changed) == 0 ? dirty | (composer.changedInstance(content) ? 8388608 : 4194304) : dirty;
        // The body runs unless every slot reports its argument unchanged and the forcing bit is
        // clear. Otherwise the previous output is reused by skipping to the group end.
        if (composer.shouldExecute((dirty2 & 0x492493) != 4793490, dirty2 & 1)) {
            int labelBits = dirty2 & 0x380000;
            int labelChanged = labelBits == 1048576 ? 1 : 0;
            Object rememberedOverflow = composer.rememberedValue();
            AlignmentKind empty = RememberSentinel.EMPTY;
            // The overflow state is rebuilt only when the label slot reports a change or nothing
            // is remembered yet; RememberSentinel.EMPTY marks an empty slot.
            if (labelChanged != 0 || rememberedOverflow == empty) {
                rememberedOverflow = new FlowOverflowState();
                composer.updateRemembered(rememberedOverflow);
            }
            FlowOverflowState overflowState = (FlowOverflowState) rememberedOverflow;
            int shifted = dirty2 >> 3;
            // Each check trusts a slot that already says changed and asks the composer when the
            // slot is uncertain. A change in target, initial, alignment, either limit or the
            // overflow state invalidates the remembered measure state.
            boolean targetChanged = (shifted & 0xe ^ 6) > 4 && composer.changed(targetState) || (shifted & 6) == 4;
            boolean initialChanged = ((shifted & 0x70 ^ 0x30) > 32 && composer.changed(initialState) || (shifted & 0x30) == 32) | targetChanged;
            boolean stateInvalid = ((shifted & 0x380 ^ 0x180) > 256 && composer.changed(alignment) || (shifted & 0x180) == 256) | initialChanged
                    | ((shifted & 0x1c00 ^ 0xc00) > 2048 && composer.changedInt(Integer.MAX_VALUE) || (shifted & 0xc00) == 2048)
                    | ((0xe000 & shifted ^ 0x6000) > 16384 && composer.changedInt(Integer.MAX_VALUE) || (shifted & 0x6000) == 16384)
                    | composer.changed(overflowState);
            Object rememberedState = composer.rememberedValue();
            if (stateInvalid || rememberedState == empty) {
                // Target and initial values are read here once and are not re-read while the
                // remembered state stays valid.
                float target = targetState.getValue();
                SpecConfig spec = new SpecConfig();
                float initial = initialState.getValue();
                ContainerMeasureState created = new ContainerMeasureState(targetState, initialState, target, spec, initial, overflowState);
                composer.updateRemembered(created);
                rememberedState = created;
            }
            ContainerMeasureState measureState = (ContainerMeasureState) rememberedState;
            // The content list is rebuilt when the label slot, the content lambda slot or the
            // second limit slot reports a change.
            int contentInvalid = (labelBits == 1048576 ? 1 : 0) | ((dirty2 & 0x1c00000) == 8388608 ? 1 : 0)
                    | ((dirty2 & 0x70000) == 131072 ? 1 : 0);
            Object rememberedContent = composer.rememberedValue();
            if (contentInvalid != 0 || rememberedContent == empty) {
                ArrayList list = new ArrayList<>();
                rememberedContent = list;
                ContentWrapperLambda wrapper = new ContentWrapperLambda(content, (byte) 4);
                list.add(new ComposableContent(-1192950673, true, wrapper));
                RuntimeChecks.check(2);
                composer.updateRemembered(rememberedContent);
            }
            List contents = (List) rememberedContent;
            ContentListLambda listLambda = new ContentListLambda(contents, (byte) 0);
            ComposableContent children = new ComposableContent(1271844412, true, listLambda);
            // The policy is recreated whenever the measure state is a different object, so it
            // stays bound to the current state.
            boolean policyInvalid = composer.changed(measureState);
            Object rememberedPolicy = composer.rememberedValue();
            if (policyInvalid || rememberedPolicy == empty) {
                rememberedPolicy = new StateLayoutPolicy(measureState);
                composer.updateRemembered(rememberedPolicy);
            }
            LayoutPolicy policy = (LayoutPolicy) rememberedPolicy;
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap localMap = composer.getCompositionLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(composer, modifier);
            // A node is created on first composition and reused afterwards. Its policy, locals,
            // key hash and modifier are written before the children are composed into it.
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(NodeFactory.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(NodeSetters.SET_MEASURE_POLICY, composer, policy);
            NodeUpdater.set(NodeSetters.SET_LOCALS, composer, localMap);
            Integer keyHashValue = keyHash;
            NodeUpdater.set(NodeSetters.SET_KEY_HASH, composer, keyHashValue);
            NodeUpdater.applyKeyHash(composer);
            NodeUpdater.set(NodeSetters.SET_MODIFIER, composer, materialized);
            children.invoke(composer, Integer.valueOf(0));
            composer.endNode(true);
        } else {
            composer.skipToGroupEnd();
        }
        // The restart lambda captures the original arguments so the runtime can call this function
        // again by itself.
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.scope = new ComposeLambda6(modifier, targetState, initialState, content, changed);
        }
    }

    /**
     * Looks for the exact name first, then the name wrapped in backticks, and on older platforms a
     * table-qualified name; returns -1 when none of these match.
     */
    public static final int findColumnIndex(SqliteStatement receiver, String columnName) {
        int columnCount = receiver.getColumnCount();
        int index = 0;
        while (true) {
            if (index >= columnCount) {
                index = -1;
                break;
            }
            if (columnName.equals(receiver.getColumnName(index))) {
                break;
            }
            index++;
        }
        if (index >= 0) {
            return index;
        }
        String bracketColumnName = "`" + columnName + "`";
        int columnCount2 = receiver.getColumnCount();
        int index2 = 0;
        while (true) {
            if (index2 >= columnCount2) {
                index2 = -1;
                break;
            }
            if (bracketColumnName.equals(receiver.getColumnName(index2))) {
                break;
            }
            index2++;
        }
        if (index2 >= 0) {
            return index2;
        }
        // On API 25 and below, also match names qualified with a table prefix
        if (Build.VERSION.SDK_INT <= 25 && columnName.length() != 0) {
            int columnCount3 = receiver.getColumnCount();
            String suffix = ".".concat(columnName);
            String alternateSuffix = "." + columnName + "`";
            for (int index3 = 0; index3 < columnCount3; index3++) {
                String entry = receiver.getColumnName(index3);
                // The length check needs at least a one-character prefix plus the dot. For "id",
                // the entry "t.id" matches through ".id", and "`t.id`" matches through the
                // backtick suffix. Case is ignored.
                if (entry.length() >= columnName.length() + 2 && (StringUtil.endsWithIgnoreCase(entry, suffix, false)
                        || entry.charAt(0) == '`' && StringUtil.endsWithIgnoreCase(entry, alternateSuffix, false))) {
                    return index3;
                }
            }
        }
        return -1;
    }

    public static final void AnimatedContainerWithDefaults(Modifier modifier, TargetValueSource targetState, InitialValueSource initialState, AlignmentValue alignment, int firstLimit, int secondLimit, ComposableContent content, Composer composer, int changed) {
        composer.startRestartGroup(-1303174015);
        // The slots for the modifier, alignment and both limits are marked as already known, so
        // only targetState and initialState are checked against the composer.
        int dirty = changed | 6 | (composer.changed(targetState) ? 32 : 16) | (composer.changed(initialState) ? 256 : 128) | 0x36c00;
        Modifier usedModifier;
        AlignmentValue usedAlignment;
        if (composer.shouldExecute((0x92493 & dirty) != 599186, dirty & 1)) {
            usedAlignment = AlignmentKind.HORIZONTAL_START;
            Modifier defaultModifier = Modifier.Companion;
            // The delegate always receives Modifier.Companion as its modifier. The restart
            // lambda then gets HORIZONTAL_START and Integer.MAX_VALUE limits whatever came in; the
            // incoming values survive only on the skip path.
            AnimatedContainer(defaultModifier, targetState, initialState, content, composer, dirty & 0x380 | (dirty & 0x70 | 0x180006) | 0x36c00 | (dirty & 0x380000) << 3);
            usedModifier = defaultModifier;
            secondLimit = Integer.MAX_VALUE;
            firstLimit = Integer.MAX_VALUE;
        } else {
            composer.skipToGroupEnd();
            usedModifier = modifier;
            usedAlignment = alignment;
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.scope = new Content_metadata(usedModifier, targetState, initialState, usedAlignment, firstLimit, secondLimit, content, changed);
        }
    }

    public static final void animateScrollTo(LayerCanvas target, ContainerMeasureState editorState, long amountOfPixelsToScroll, Function1 pos) {
        // A fully transparent layer is redrawn by recording pos into a scope begun with
        // amountOfPixelsToScroll, which is finished and released before returning. Any other alpha
        // only updates the layer with limitTo(Integer.MAX_VALUE).
        if (LayerUtils.getAlpha(LayerUtils.getState(target)) == 0.0F) {
            LayerUtils.getState(target);
            RecordingScope scope = target.beginRecording(amountOfPixelsToScroll);
            pos.invoke(scope);
            scope.finish();
            scope.release();
            return;
        }
        target.update(target.limitTo(Integer.MAX_VALUE));
    }
}
