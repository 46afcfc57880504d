/*
 * Bundles five UI bodies behind one BinaryInvoker. Each constructor records a mode byte, a boolean
 * and up to six captured arguments. invoke(composer, changedBits) switches on the mode, casts the
 * captured objects back in the order that constructor stored them, and runs the matching call.
 * Modes 0, 1 and 4 first ask the composer whether to execute and skip to the group end if not.
 * Modes 2 and 3 always call through, passing a fixed mj2.hash value. Every branch returns
 * kc0.INSTANCE.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.Composer;

public final class LambdaHolder implements BinaryInvoker {
    /**
     * Picks the branch in invoke. The constructors set 0 to 4, and 4 runs the default branch.
     */
    public final byte mode;
    /**
     * Generic slots for the captured arguments. Their types depend on mode, so each branch of
     * invoke must cast them exactly as its constructor filled them.
     */
    public final Object first;
    public final Object second;
    /**
     * Passed through unchanged in modes 0, 2, 3 and 4. In mode 1 it also chooses the settings path
     * over the plain content path.
     */
    public final boolean flag;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;

    public LambdaHolder(ScopeHolder scopeHolder, String string, ContextHolder contextHolder, GlanceModifierChain compositeFilter, boolean z, ColorProvider colorProvider, ColorProvider colorProvider2, int i) {
        this.mode = (byte) 3;
        this.first = scopeHolder;
        this.second = string;
        this.third = contextHolder;
        this.fourth = compositeFilter;
        this.flag = z;
        this.fifth = colorProvider;
        this.sixth = colorProvider2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean z = false;
        byte b = this.mode;
        Unit unit = Unit.INSTANCE;
        Object obj3 = this.sixth;
        Object obj4 = this.fifth;
        Object obj5 = this.fourth;
        Object obj6 = this.third;
        Object obj7 = this.second;
        Object obj8 = this.first;
        Composer composer;
        int i;
        int hash;
        Integer num;
        boolean changed;
        Object rememberedValue;
        switch (b) {
            case (byte) 0:
                composer = (Composer) obj;
                i = ((Integer) obj2).intValue();
                // The second argument is false only when the low two bits equal 2. For example, i
                // = 2 gives false, while i = 0, 1 or 3 give true, since z stays false.
                if (composer.shouldExecute((i & 3) != 2 ? true : z, i & 1)) {
                    // Bitwise | rather than || means all six changed calls are always evaluated,
                    // even after one returns true.
                    changed = composer.changed(obj8) | composer.changed(obj7) | composer.changed(obj6) | composer.changed(obj5) | composer.changed(obj3) | composer.changed(obj4);
                    rememberedValue = composer.rememberedValue();
                    // A new DispatchTask is built when any captured value changed or nothing is
                    // stored yet (hhh.Empty). Otherwise the remembered instance is reused.
                    if (changed || rememberedValue == hhh.Empty) {
                        // The sixth slot holds the ActionCallback and the fifth the last
                        // MutableState, matching the swapped order in the mode 0 constructor.
                        rememberedValue = new DispatchTask((ActionCallback) obj3, (MutableState) obj8, (MutableState) obj7, (MutableState) obj6, (MutableState) obj5, (MutableState) obj4, (byte) 1);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    ay1.renderBlock((Function0) rememberedValue, null, this.flag, null, null, null, AutoEmailPrefs.lightPolicy, composer, 805306368, 506);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case (byte) 1:
                composer = (Composer) obj;
                i = ((Integer) obj2).intValue();
                num = 0;
                if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
                    composer.skipToGroupEnd();
                } else if (this.flag && obj8 != null) {
                    // On every path each startReplaceableGroup is matched by an endGroup(false),
                    // so group nesting stays balanced whichever branch runs.
                    composer.startReplaceableGroup(701853684);
                    long j = ((ColorConstants) composer.consume(FallbackApiHolder.FALLBACK_API)).value;
                    // settingsColors blends the consumed value j at 0.6f. j and settingsColors
                    // fill some withSizes positions, and colorA and colorB fill the rest.
                    long settingsColors = ColorConstants.blend(0.6f, j);
                    String str2 = ((ModelHolder) obj8).title;
                    long gray = ColorConstants.colorA;
                    long transparent = ColorConstants.colorB;
                    LineStyle appearance = LogKey.buildScheme(((Values) composer.consume(ValuesKey.INSTANCE)).colorScheme, (CodecType) composer.consume(SerializerHolder.DEFAULT_CODEC))
                            .withSizes(j, j, transparent, transparent, gray, gray, gray, transparent, j, transparent, null, gray, gray, transparent, transparent, transparent, transparent, transparent, transparent, transparent, transparent, transparent, transparent, transparent, transparent, transparent, transparent, settingsColors, settingsColors, transparent, transparent, transparent, transparent, transparent, transparent, transparent, transparent, transparent, transparent, transparent, transparent, transparent, transparent);
                    // Shows the model's title using the captured fvb, LabelSource and IconSource.
                    // Its content state comes from getOrCreateState around a ContentBuilder over
                    // the same ModelHolder.
                    SettingsField.showSettingsContent(str2, (Function1) obj6, ModifierUtils.wrapWith(ModifierExtensions.scaleSize(Modifier.Companion, 1.0f), (LabelSource) obj7), false, null, MiscUtils.getOrCreateState(-222010267, true, new ContentBuilder((ModelHolder) obj8, (byte) 1), composer), null, new hkx(119), (IconSource) obj5, true, 0, 0, null, appearance, composer, 12582912);
                    composer.endGroup(false);
                } else {
                    composer.startReplaceableGroup(703219265);
                    // A non-null fifth slot only decides whether the content is wrapped in an
                    // extra node. The value itself is never passed on.
                    if (obj4 != null) {
                        composer.startReplaceableGroup(703276181);
                        Modifier padding = PaddingUtils.paddingWithDefaults(Modifier.Companion, 8.0f, 0.0f, 0.0f, 0.0f, 14);
                        StateHolder rememberBoxMeasurePolicy = StateFactory.stateOf(AlignmentKind.TOP_LEFT, false);
                        int hashCode = Long.hashCode(composer.currentCompositeKeyHash);
                        LocalValueMap localMap = composer.currentCompositionLocalMap();
                        Modifier modifier = ComposeUtils.rememberStableModifier(composer, padding);
                        composer.startDefaults();
                        // A node is created while inserting and reused otherwise, so both paths
                        // reach the same slot updates below.
                        if (composer.inserting) {
                            composer.createNode(gxe.CONSTRUCTOR);
                        } else {
                            composer.useNode();
                        }
                        // Measure state, local map, key hash and modifier are each sent only when
                        // changed, all before the content invoker runs inside the node.
                        ComposeUiHelper.sendIfChanged(PolicyUtils.STATE_SLOT, composer, rememberBoxMeasurePolicy);
                        ComposeUiHelper.sendIfChanged(PolicyUtils.LOCAL_MAP_SLOT, composer, localMap);
                        Integer keyHash = hashCode;
                        ComposeUiHelper.sendIfChanged(PolicyUtils.HASH_SLOT, composer, keyHash);
                        ComposeUiHelper.sendEmptyState(composer);
                        ComposeUiHelper.sendIfChanged(PolicyUtils.MODIFIER_SLOT, composer, modifier);
                        ((BinaryInvoker) obj3).invoke(composer, num);
                        // endGroup(true) closes the node opened above, then endGroup(false) closes
                        // its enclosing replaceable group.
                        composer.endGroup(true);
                        composer.endGroup(false);
                    } else {
                        composer.startReplaceableGroup(703404428);
                        ((BinaryInvoker) obj3).invoke(composer, num);
                        composer.endGroup(false);
                    }
                    composer.endGroup(false);
                }
                return unit;
            case (byte) 2:
                composer = (Composer) obj;
                ((Integer) obj2).getClass();
                hash = mj2.hash(805306417);
                ay1.renderPanel(((Function0) obj8), ((Modifier) obj7), this.flag, (ShapeSource) obj6, (TextStyleSource) obj5, (bib) obj4, (SizeProvider) obj3, composer, hash);
                return unit;
            case (byte) 3:
                composer = (Composer) obj;
                ((Integer) obj2).getClass();
                hash = mj2.hash(1);
                SettingsScreen.SettingsUI((ScopeHolder) obj8, (String) obj7, (ContextHolder) obj6, (GlanceModifierChain) obj5, this.flag, (ColorProvider) obj4, (ColorProvider) obj3, composer, hash);
                return unit;
            default:
                composer = (Composer) obj;
                i = ((Integer) obj2).intValue();
                if (!composer.shouldExecute((i & 3) != 2 ? true : z, i & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    ((ContentFactory) obj8).render((String) obj7, MiscUtils.getOrCreateState(-1227534970, true, new ContentLambda((Modifier) obj6, this.flag, (String) obj5, (Padding) obj4, (Function1) obj3), composer), composer, 48);
                }
                return unit;
        }
    }

    public LambdaHolder(Function0 closeBlock, Modifier chainableStep, boolean z, ShapeSource shapeSource, TextStyleSource textStyleSource, bib border, SizeProvider sizeProvider, int i) {
        this.mode = (byte) 2;
        this.first = closeBlock;
        this.second = chainableStep;
        this.flag = z;
        this.third = shapeSource;
        this.fourth = textStyleSource;
        this.fifth = border;
        this.sixth = sizeProvider;
    }

    /**
     * Mode 0 stores actionCallback in sixth and delegateMarker5 in fifth, the reverse of their
     * parameter order, and invoke casts them that way.
     */
    public LambdaHolder(MutableState delegateMarker, MutableState delegateMarker2, MutableState delegateMarker3, MutableState delegateMarker4, ActionCallback actionCallback, MutableState delegateMarker5, boolean z) {
        this.mode = (byte) 0;
        this.first = delegateMarker;
        this.second = delegateMarker2;
        this.third = delegateMarker3;
        this.fourth = delegateMarker4;
        this.sixth = actionCallback;
        this.fifth = delegateMarker5;
        this.flag = z;
    }

    public LambdaHolder(SessionSource sessionSource, String str, Modifier chainableStep, boolean z, String str2, Padding padding, Function1 function1) {
        this.mode = (byte) 4;
        this.first = sessionSource;
        this.second = str;
        this.third = chainableStep;
        this.flag = z;
        this.fourth = str2;
        this.fifth = padding;
        this.sixth = function1;
    }

    /**
     * Mode 1 takes the flag first. lambda, kept in sixth, is the content invoker called on the
     * plain path.
     */
    public LambdaHolder(boolean z, ModelHolder modelHolder, LabelSource labelSource, Function1 function1, IconSource iconSource, Function0 closeBlock, BinaryInvoker lambda) {
        this.mode = (byte) 1;
        this.flag = z;
        this.first = modelHolder;
        this.second = labelSource;
        this.third = function1;
        this.fourth = iconSource;
        this.fifth = closeBlock;
        this.sixth = lambda;
    }
}
