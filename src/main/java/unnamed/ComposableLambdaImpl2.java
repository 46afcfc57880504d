/*
 * Implements a three-argument composable callback whose behaviour is chosen by the type byte, with
 * four captured objects held in first to fourth. Every branch follows the same slot pattern:
 * readSlot returns EmptySlot.MARKER on the first pass, and the value is then built and stored with
 * writeSlot; on later passes it is rebuilt only when a hasChanged check reports a new input.
 * Because of this pattern, the reads, writes and openGroup/closeGroup pairs must come in the same
 * order on every pass. Type 0 wires a controller, a handle, a view bridge and a disposable effect
 * into ControllerLayout. Type 1 renders a text field, type 2 renders a labelled item, and any
 * other type builds a highlight modifier.
 */
package unnamed;

import android.os.Build;
import android.view.View;

public final class ComposableLambdaImpl2 implements ActionCallback {
   public final byte type;
   public final Object first;
   public final Object second;
   /**
    * Constructors assign fourth and third by position; the type-1 constructor puts text in fourth
    * and enabled in third.
    */
   public final Object fourth;
   public final Object third;

   public ComposableLambdaImpl2(FieldRenderer renderer, FieldConfig config, MutableValueHolder text, MutableValueHolder enabled) {
      this.type = 1;
      this.first = renderer;
      this.second = config;
      this.fourth = text;
      this.third = enabled;
   }

   @Override
   public final Object invoke(Object argument, Object composerArgument, Object flagsArgument) {
      byte kind = this.type;
      ViewBridge taggedBridge = null;
      kc0 unit = kc0.鷫;
      SlotMarker empty = EmptySlot.MARKER;
      switch (kind) {
         case 0: {
            HostState host = (HostState) this.first;
            ModifierChain modifier = (ModifierChain) this.second;
            ActionSink sink = (ActionSink) this.third;
            MutableValueHolder holder = (MutableValueHolder) this.fourth;
            Scope scope = (Scope) argument;
            hxl composer = (hxl) composerArgument;
            // The controller is created once per slot and reused on later passes; its value lambda
            // wraps holder.
            Object controllerSlot = composer.readSlot();
            if (controllerSlot == empty) {
               controllerSlot = new ScopedController(scope, new ValueLambdas(holder, (byte) 29));
               composer.writeSlot(controllerSlot);
            }
            ScopedController controller = (ScopedController) controllerSlot;
            Object handleSlot = composer.readSlot();
            if (handleSlot == empty) {
               handleSlot = new ControllerHandle(new ControllerWrapper(controller));
               composer.writeSlot(handleSlot);
            }
            ControllerHandle handle = (ControllerHandle) handleSlot;
            // Each branch opens differently keyed groups, so the slots of the host path and the
            // empty path stay separate.
            if (host != null) {
               composer.openGroup(1743490539);
               composer.openGroup(887527095);
               String fingerprint = Build.FINGERPRINT;
               ViewBridge bridge;
               // When the build fingerprint is robolectric, a NoOpViewBridge is stored instead of
               // a bridge over a real view.
               if (fingerprint != null && fingerprint.equals("robolectric")) {
                  composer.openGroup(1345548711);
                  Object bridgeSlot = composer.readSlot();
                  if (bridgeSlot == empty) {
                     bridgeSlot = new NoOpViewBridge();
                     composer.writeSlot(bridgeSlot);
                  }
                  bridge = (NoOpViewBridge) bridgeSlot;
                  composer.closeGroup(false);
               } else {
                  composer.openGroup(1345729441);
                  View view = (View) composer.readLocal(ViewLocals.VIEW);
                  boolean viewChanged = composer.hasChanged(view);
                  Object bridgeSlot = composer.readSlot();
                  // The bridge is cached as a tag on the view, so all callers for the same view
                  // share one instance; a new AndroidViewBridge is created only when that tag does
                  // not hold a ViewBridge.
                  if (viewChanged || bridgeSlot == empty) {
                     Object tag = view.getTag(2131296631);
                     if (tag instanceof ViewBridge) {
                        taggedBridge = (ViewBridge) tag;
                     }
                     if (taggedBridge == null) {
                        taggedBridge = new AndroidViewBridge(view);
                        view.setTag(2131296631, taggedBridge);
                     }
                     bridgeSlot = taggedBridge;
                     composer.writeSlot(bridgeSlot);
                  }
                  bridge = (ViewBridge) bridgeSlot;
                  composer.closeGroup(false);
               }
               composer.closeGroup(false);
               Object[] keys = {host, controller, handle, bridge};
               // The non-short-circuit | runs every comparison on each pass, so the sequence of
               // composer calls stays the same whatever the outcome.
               boolean keysChanged = composer.hasChanged(host) | composer.hasChangedInstance(controller)
                       | composer.hasChangedInstance(handle) | composer.hasChangedInstance(bridge);
               Object effectSlot = composer.readSlot();
               if (keysChanged || effectSlot == empty) {
                  EffectLambdas effect = new EffectLambdas(host, controller, handle, bridge, (byte) 5);
                  composer.writeSlot(effect);
                  effectSlot = effect;
               }
               // The disposable effect is keyed on host, controller, handle and bridge, so a
               // change in any of them replaces it.
               Effects.runDisposable(keys, (UnaryInvoker) effectSlot, composer);
               composer.closeGroup(false);
            } else {
               composer.openGroup(1744076749);
               composer.closeGroup(false);
            }
            int flagValue = StaticFlags.VALUE;
            if (host != null) {
               // A null result from thenOrNull means nothing was combined, and the original
               // modifier is kept.
               ModifierChain combined = modifier.thenOrNull(new HostElement(host));
               if (combined != null) {
                  modifier = combined;
               }
            }
            // The callback pair is rebuilt when either the controller or the sink changes.
            boolean callbackChanged = composer.hasChanged(controller) | composer.hasChanged(sink);
            Object callbackSlot = composer.readSlot();
            if (callbackChanged || callbackSlot == empty) {
               callbackSlot = new PairLambdas(controller, sink, (byte) 19);
               composer.writeSlot(callbackSlot);
            }
            ControllerLayout.render(handle, modifier, (BinaryInvoker) callbackSlot, composer, 8);
            return unit;
         }
         case 1: {
            FieldRenderer renderer = (FieldRenderer) this.first;
            FieldConfig config = (FieldConfig) this.second;
            MutableValueHolder text = (MutableValueHolder) this.fourth;
            ValueHolder enabled = (MutableValueHolder) this.third;
            LayoutScope layoutScope = (LayoutScope) argument;
            hxl composer = (hxl) composerArgument;
            int flags = (Integer) flagsArgument;
            // If bits 1–2 of flags are unset, they are filled in from a change check: 4 if
            // layoutScope changed, 2 if not. For example, flags 0 with no change becomes 2, and 2
            // & 0x13 = 2 ≠ 18, so the body runs.
            if ((flags & 6) == 0) {
               flags |= composer.hasChanged(layoutScope) ? 4 : 2;
            }
            if (composer.shouldRecompose(flags & 1, (flags & 0x13) != 18)) {
               String value = (String) text.getValue();
               boolean textChanged = composer.hasChanged(text);
               Object setterSlot = composer.readSlot();
               // The setter is rebuilt only when the text holder itself changes, so the same
               // callback object is passed on other passes.
               if (textChanged || setterSlot == empty) {
                  setterSlot = new ValueSetters(text, (byte) 14);
                  composer.writeSlot(setterSlot);
               }
               UnaryInvoker onValueChange = (UnaryInvoker) setterSlot;
               Boolean enabledValue = (Boolean) enabled.getValue();
               // Only bits 1–3 of flags (mask 0xe) are forwarded to the renderer.
               renderer.render(layoutScope, config, value, onValueChange, enabledValue, composer, flags & 0xe);
            } else {
               composer.躗();
            }
            return unit;
         }
         case 2: {
            BinaryInvoker labelProvider = (BinaryInvoker) this.first;
            ActionCallback content = (ActionCallback) this.third;
            LabelExtras extras = (LabelExtras) this.fourth;
            ContentScope contentScope = (ContentScope) argument;
            hxl composer = (hxl) composerArgument;
            int flags = (Integer) flagsArgument;
            if ((flags & 6) == 0) {
               flags |= composer.hasChanged(contentScope) ? 4 : 2;
            }
            if (composer.shouldRecompose(flags & 1, (flags & 0x13) != 18)) {
               String label = (String) labelProvider.invoke(composer, 0);
               // A blank label is reported through Checks.fail before anything is rendered.
               if (Texts.isBlank(label)) {
                  Checks.fail("Label must not be blank");
               }
               // Bits 1–3 of flags move up to bits 10–12; for example, flags 4 becomes 4 << 9 =
               // 0x800, which survives the 0x1c00 mask.
               Integer packedFlags = flags << 9 & 0x1c00;
               LabeledItem.INSTANCE.render(label, Boolean.TRUE, contentScope, content, extras, composer, packedFlags);
            } else {
               composer.躗();
            }
            return unit;
         }
         default: {
            TintColor color = (TintColor) this.first;
            HighlightState state = (HighlightState) this.second;
            SizedAnchor anchor = (SizedAnchor) this.third;
            HighlightTheme theme = (HighlightTheme) this.fourth;
            ModifierChain modifier = (ModifierChain) argument;
            hxl composer = (hxl) composerArgument;
            composer.openGroup(-84507373);
            // The FlagState is recreated whenever the ENABLED local changes.
            boolean enabled = (Boolean) composer.readLocal(LocalKeys.ENABLED);
            boolean enabledChanged = composer.hasChangedFlag(enabled);
            Object flagSlot = composer.readSlot();
            if (enabledChanged || flagSlot == empty) {
               flagSlot = new FlagState(enabled);
               composer.writeSlot(flagSlot);
            }
            FlagState flagState = (FlagState) flagSlot;
            // A color value of 16L counts as no color here.
            boolean hasColor = color.value != 16L;
            ModifierChain result;
            // The highlight is built only when the mode is set, the state is enabled, the anchor
            // size is defined and a color is present; otherwise EmptyModifier is returned.
            if (((ModeState) composer.readLocal(LocalKeys.MODE)).isSet() && state.isEnabled()
                    && PackedSize.isDefined(anchor.size) && hasColor) {
               composer.openGroup(-707487962);
               AnchorKey key = anchor.key;
               long size = anchor.size;
               PackedSize packedSize = new PackedSize(size);
               boolean flagChanged = composer.hasChangedInstance(flagState);
               Object launchSlot = composer.readSlot();
               if (flagChanged || launchSlot == empty) {
                  launchSlot = new SuspendLambdas(flagState, null, (byte) 28);
                  composer.writeSlot(launchSlot);
               }
               // The launched effect is keyed on the anchor key and packed size, so a change in
               // either restarts it.
               Effects.runLaunched(key, packedSize, (BinaryInvoker) launchSlot, composer);
               // The draw lambda captures all five inputs and is rebuilt if any of them changes.
               boolean drawChanged = composer.hasChangedInstance(flagState) | composer.hasChangedInstance(theme)
                       | composer.hasChanged(anchor) | composer.hasChangedInstance(state) | composer.hasChanged(color);
               Object drawSlot = composer.readSlot();
               if (drawChanged || drawSlot == empty) {
                  DrawLambdas draw = new DrawLambdas(flagState, theme, anchor, state, color, (byte) 4);
                  composer.writeSlot(draw);
                  drawSlot = draw;
               }
               result = ModifierOps.attach(modifier, (UnaryInvoker) drawSlot);
               composer.closeGroup(false);
            } else {
               composer.openGroup(-705473241);
               composer.closeGroup(false);
               result = EmptyModifier.INSTANCE;
            }
            // Closes the group opened at the top of this branch, on both paths.
            composer.closeGroup(false);
            return result;
         }
      }
   }

   /**
    * Builds a type-2 instance; the arguments are stored in first to fourth in the order given.
    */
   public ComposableLambdaImpl2(BinaryInvoker labelProvider, LabelOptions options, ActionCallback content, LabelExtras extras) {
      this.type = 2;
      this.first = labelProvider;
      this.second = options;
      this.third = content;
      this.fourth = extras;
   }

   /**
    * A general constructor for any type code; the type selects how invoke reads the four fields.
    */
   public ComposableLambdaImpl2(Object first, Object second, Object third, Object fourth, byte type) {
      this.type = type;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
   }
}
