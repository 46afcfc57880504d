/*
 * Compose content function with two modes, chosen by which constructor built it. Mode 0 provides
 * the context, the state input, the argument Bundle and the extras as provided values, then
 * composes a mode-1 instance of this class inside them. Mode 1 remembers a size state and asks a
 * remembered StateObserver whether to show content. When it should, it collects a composition from
 * a flow and renders it with the state's modifier, and otherwise draws a placeholder. It then
 * registers a callback for the state.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import android.content.Context;
import android.os.Bundle;

public final class ComposeContentLambda implements BinaryInvoker {
    public final byte switching_field;
    public final Context context;
    public final ContentState state;

    /**
     * The two constructors take the same values in opposite order; the order alone selects the
     * mode (0 here, 1 below).
     */
    public ComposeContentLambda(Context context, ContentState state) {
        this.switching_field = (byte) 0;
        this.context = context;
        this.state = state;
    }

    public ComposeContentLambda(ContentState state, Context context) {
        this.switching_field = (byte) 1;
        this.state = state;
        this.context = context;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.switching_field) {
            case 0:
            {
                Composer composer = (Composer) p1;
                // When the low two bits of the change flags equal 2 and the composer allows
                // skipping, the group is skipped and nothing is provided or redrawn.
                if ((((Integer) p2).intValue() & 3) == 2 && composer.skipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ProvidedValue contextValue = CodecHolder.contextCodec.provide(this.context);
                    ProvidedValue inputValue = CodecHolder.stateCodec.provide(this.state.input);
                    // A null argument bundle is replaced by Bundle.EMPTY, so the provided bundle
                    // is never null.
                    Bundle args = (Bundle) ((ValueHolder) this.state.argsProducer).getValue();
                    ProvidedValue[] values = {contextValue,
                            inputValue,
                            BundleCodecs.BUNDLE.provide(args == null ? Bundle.EMPTY : args),
                            CodecHolder.extrasCodec.provide(((ValueHolder) this.state.extrasProducer).getValue())};
                    // The nested lambda is built with the swapped constructor, so it runs the
                    // mode-1 branch inside the provided values.
                    WidgetUtils.composeGroup(values,
                            MiscUtils.getOrCreateState(-1811403166, true, new ComposeContentLambda(this.state, this.context), composer),
                            composer, 56);
                }
                return Unit.INSTANCE;
            }
            default:
            {
                Composer composer = (Composer) p1;
                if ((((Integer) p2).intValue() & 3) == 2 && composer.skipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // On first composition nextSlot returns the EMPTY sentinel, so a mutable state
                    // holding PackedSize(0) is created and stored; later passes reuse the stored
                    // state.
                    Object prev = composer.nextSlot();
                    SlotSentinel empty = ComposerSlots.EMPTY;
                    if (prev == empty) {
                        prev = androidx.compose.runtime.sd.鷯(new PackedSize(0L));
                        composer.updateValue(prev);
                    }
                    MutableState bounds$delegate = (MutableDelegate) prev;
                    Boolean initial = Boolean.FALSE;
                    boolean stateChanged = composer.changed(this.state);
                    // The non-short-circuit | makes both changed() calls run on every pass. The
                    // observer is rebuilt whenever either the state or the context changed, or
                    // when its slot is still empty.
                    boolean changed = composer.changed(this.context) | stateChanged;
                    Object observer = composer.nextSlot();
                    Unit result = null;
                    if (changed || observer == empty) {
                        StateObserver created = new StateObserver(this.state, this.context, bounds$delegate, null, (byte) 3);
                        composer.updateValue(created);
                        observer = created;
                    }
                    // Starts as FALSE, so the placeholder branch is drawn until the observer
                    // reports true.
                    Boolean shouldShow = (Boolean) CommonUtils2.rememberEffect((BinaryInvoker) observer, composer, initial).getValue();
                    if (shouldShow) {
                        composer.startGroup(-1541018146);
                        Object next2 = composer.nextSlot();
                        if (next2 == empty) {
                            // Created only when the slot is empty. Unlike the observer above, this
                            // flow is not rebuilt when the state or context changes.
                            next2 = new ProducingFlow(new StateObserver(this.state.bridge, this.context, this.state.input, null), EmptyContext.INSTANCE, -2, 1, (byte) 0);
                            composer.updateValue(next2);
                        }
                        BinaryInvoker composition = (BinaryInvoker) ArrangeUtils.rememberValue((ValueSource) next2, null, null, composer, 48, 2).getValue();
                        // The remembered value stays null until the flow emits, which leaves
                        // result null and makes the block below draw a placeholder.
                        if (composition == null) {
                            composer.startGroup(-1540889931);
                            composer.endGroup(false);
                        } else {
                            composer.startGroup(-1540889930);
                            ComposeRenderer.render(0, ((PackedSize) bounds$delegate.getValue()).packed, composition, composer, this.state.modifier);
                            composer.endGroup(false);
                            result = Unit.INSTANCE;
                        }
                        if (result == null) {
                            composer.startGroup(-1296630672);
                            ComposeUtils.renderPlaceholder(0, composer);
                            composer.endGroup(false);
                        } else {
                            composer.startGroup(-1296636252);
                            composer.endGroup(false);
                        }
                        composer.endGroup(false);
                    } else {
                        composer.startGroup(-1540810446);
                        ComposeUtils.renderPlaceholder(0, composer);
                        composer.endGroup(false);
                    }
                    // The callback is recreated only when the state changed or its slot is empty,
                    // and is then registered with the composer.
                    boolean stateChanged2 = composer.changed(this.state);
                    Object next3 = composer.nextSlot();
                    if (stateChanged2 || next3 == empty) {
                        next3 = new DispatchLambda2(this.state, (byte) 9);
                        composer.updateValue(next3);
                    }
                    SaveableFactory.register((CloseBlock) next3, composer);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
