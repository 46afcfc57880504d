/*
 * Packs up to four captured arguments and a flags int into one TwoArgFunction whose kind chooses
 * the render call made by invoke. Each constructor fixes kind and stores its arguments in first to
 * fourth in its own order. invoke casts them back with the same mapping, passes the composer and
 * mixed flags, and always returns UnitResult.INSTANCE. The constructors and the switch must change
 * together: moving a value to another field means changing the matching case.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class ComposeLambda6 implements Function2 {
    /**
     * Values 0 to 5 select the matching case; 6 and every other value reach the default TogglePane
     * case.
     */
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * Every case passes FlagMixer.mix of this value with bit 0 set, so the render call never
     * receives the stored value as it is.
     */
    public final int additionalFlags;

    /**
     * Kind 4, the StatePane case; the arguments are stored in declaration order.
     */
    public ComposeLambda6(Modifier modifier, PaneState paneState, PaneStyle paneStyle, ContentLambda content, int flags) {
        this.kind = 4;
        ActivityWindowHelper helper = ActivityWindowHelper.defaultHelper;
        this.first = modifier;
        this.second = paneState;
        this.third = paneStyle;
        this.fourth = content;
        this.additionalFlags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                {
                    // The Function1 constructor stores the handler in second and the modifier
                    // in first, so the render order here is second, first, third, fourth.
                    Function1 handler = (Function1) second;
                    Modifier modifier = (Modifier) first;
                    Function1 handler2 = (Function1) third;
                    Function1 handler3 = (Function1) fourth;
                    Composer handle = (Composer) composer;
                    ComposeUtils.render(handler, modifier, handler2, handler3, handle, FlagMixer.mix(additionalFlags | 1));
                    return unit;
                }
            case 1:
                {
                    ResultHolder holder = (ResultHolder) second;
                    ContentLambda content = (ContentLambda) third;
                    ClickEvent event = (ClickEvent) fourth;
                    // first holds the last constructor argument, as stored by both the kind-1
                    // constructor and the generic one.
                    ContentLambda content2 = (ContentLambda) first;
                    Composer handle = (Composer) composer;
                    ResultPane.render(holder, content, event, content2, handle, FlagMixer.mix(additionalFlags | 1));
                    return unit;
                }
            case 2:
                {
                    kotlin.jvm.functions.Function5 content = (kotlin.jvm.functions.Function5) second;
                    Composer handle = (Composer) composer;
                    // Unlike every other case, bit 0 is ORed in after mixing rather than before.
                    int flags = FlagMixer.mix(additionalFlags) | 1;
                    // The generic constructor's fourth argument, held in first, is passed here as
                    // the third value to content.invoke.
                    content.invoke(third, fourth, first, handle, flags);
                    return unit;
                }
            case 3:
                {
                    String text = (String) second;
                    String text2 = (String) third;
                    ComposeProvider provider = (ComposeProvider) fourth;
                    Modifier modifier = (Modifier) first;
                    Composer handle = (Composer) composer;
                    TextPairPane.render(text, text2, provider, modifier, handle, FlagMixer.mix(additionalFlags | 1));
                    return unit;
                }
            case 4:
                {
                    Modifier modifier = (Modifier) first;
                    PaneState paneState = (PaneState) second;
                    PaneStyle paneStyle = (PaneStyle) third;
                    ContentLambda content = (ContentLambda) fourth;
                    Composer handle = (Composer) composer;
                    StatePane.render(modifier, paneState, paneStyle, content, handle, FlagMixer.mix(additionalFlags | 1));
                    return unit;
                }
            case 5:
                {
                    ResourceSet resources = (ResourceSet) second;
                    String text = (String) third;
                    GlanceModifierChain filter = (GlanceModifierChain) fourth;
                    // The ColorSpec is the generic constructor's fourth argument, which is stored
                    // in first.
                    ColorSpec color = (ColorSpec) first;
                    Composer handle = (Composer) composer;
                    ResourcePane.render(resources, text, filter, color, handle, FlagMixer.mix(additionalFlags | 1));
                    return unit;
                }
            default:
                {
                    // Reached for kind 6; the untyped value in fourth is passed through without a
                    // cast.
                    Boolean checked = (Boolean) third;
                    LifecycleOwner owner = (LifecycleOwner) first;
                    Function1 handler = (Function1) second;
                    Composer handle = (Composer) composer;
                    int flags = FlagMixer.mix(additionalFlags | 1);
                    ComposeHelpers.observeFlagLifecycle(checked, fourth, owner, handler, handle, flags);
                    return unit;
                }
        }
    }

    public ComposeLambda6(Function1 handler, Modifier modifier, Function1 handler2, Function1 handler3, int flags) {
        this.kind = 0;
        this.second = handler;
        this.first = modifier;
        this.third = handler2;
        this.fourth = handler3;
        this.additionalFlags = flags;
    }

    public ComposeLambda6(ResultHolder holder, ContentLambda content, ClickEvent event, ContentLambda content2, int flags) {
        this.kind = 1;
        this.second = holder;
        this.third = content;
        this.fourth = event;
        this.first = content2;
        this.additionalFlags = flags;
    }

    public ComposeLambda6(Boolean checked, Object value, LifecycleOwner owner, Function1 handler, int flags) {
        this.kind = 6;
        this.third = checked;
        this.fourth = value;
        this.first = owner;
        this.second = handler;
        this.additionalFlags = flags;
    }

    /**
     * Accepts any kind: arguments 1 to 3 go to second, third and fourth, and argument 4 goes to
     * first. This is the same mapping every case in invoke reads.
     */
    public ComposeLambda6(Object arg1, Object arg2, Object arg3, Object arg4, int flags, byte kind) {
        this.kind = kind;
        this.second = arg1;
        this.third = arg2;
        this.fourth = arg3;
        this.first = arg4;
        this.additionalFlags = flags;
    }
}
