/*
 * Captures the arguments of one of three composable calls and replays them when invoked with a
 * Composer. Each constructor fixes kind and packs its arguments into the shared first to fourth
 * and content slots. invoke casts those slots back in the same order before calling
 * BaseSingleton.bind, ActionBinder.bind or ThemeUtils.applyTheme. The second invoke argument is
 * never used.
 */
package unnamed;

import androidx.compose.ui.Modifier;
public final class DeferredInvocation implements BinaryInvoker {
   public final byte kind;
   public final Object first;
   public final Object second;
   public final boolean enabled;
   public final Object third;
   public final Object fourth;
   public final ContentSlot content;
   public final int changed;

   /**
    * Kind 2 layout: first is step, second onClose, third style, fourth binding, and content holds
    * the composable; enabled is kept apart from the slots.
    */
   public DeferredInvocation(Modifier step, CloseBlock onClose, boolean enabled, Style style, ItemBinding binding, ComposableContent content, int changed) {
      this.kind = 2;
      this.first = step;
      this.second = onClose;
      this.enabled = enabled;
      this.third = style;
      this.fourth = binding;
      this.content = content;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object arg1, Object arg2) {
      byte kind = this.kind;
      Unit unit = Unit.INSTANCE;
      int changed = this.changed;
      ContentSlot content = this.content;
      Object fourth = this.fourth;
      Object third = this.third;
      Object second = this.second;
      Object first = this.first;
      switch (kind) {
         case 0: {
            Scope scope = (Scope)first;
            ClickEvent clickEvent = (ClickEvent)second;
            CompositionScopeCanceller analytics = (CompositionScopeCanceller)third;
            CoroutineAction action = (CoroutineAction)fourth;
            ComposableContent composable = (ComposableContent)content;
            Composer composer = (Composer)arg1;
            // Every branch passes Hashing.hash of changed, with its lowest bit set, as the flags
            // argument, alongside the Composer from arg1.
            int flags = Hashing.hash(changed | 1);
            BaseSingleton.bind(scope, clickEvent, analytics, this.enabled, action, composable, composer, flags);
            return unit;
         }
         // Kind 1 stores its onClose in the content slot, so that slot is read here as a
         // CloseBlock rather than as content.
         case 1: {
            String text = (String)first;
            ArgState state = (ArgState)second;
            Modifier step = (Modifier)third;
            ActionCallback callback = (ActionCallback)fourth;
            CloseBlock onClose = (CloseBlock)content;
            Composer composer = (Composer)arg1;
            int flags = Hashing.hash(changed | 1);
            ActionBinder.bind(text, this.enabled, state, step, callback, onClose, composer, flags);
            return unit;
         }
         default: {
            Modifier step = (Modifier)first;
            CloseBlock onClose = (CloseBlock)second;
            Style style = (Style)third;
            ItemBinding binding = (ItemBinding)fourth;
            ComposableContent composable = (ComposableContent)content;
            Composer composer = (Composer)arg1;
            int flags = Hashing.hash(changed | 1);
            ThemeUtils.applyTheme(step, onClose, this.enabled, style, binding, composable, composer, flags);
            return unit;
         }
      }
   }

   /**
    * Kind 0 layout: first is scope, second clickEvent, third analytics, fourth action; any change
    * to this order must be mirrored in the matching case of invoke.
    */
   public DeferredInvocation(Scope scope, ClickEvent clickEvent, CompositionScopeCanceller analytics, boolean enabled, CoroutineAction action, ComposableContent content, int changed) {
      this.kind = 0;
      this.first = scope;
      this.second = clickEvent;
      this.third = analytics;
      this.enabled = enabled;
      this.fourth = action;
      this.content = content;
      this.changed = changed;
   }

   /**
    * Kind 1 layout: first is text, second state, third step, fourth callback, and content holds
    * onClose.
    */
   public DeferredInvocation(String text, boolean enabled, ArgState state, Modifier step, ActionCallback callback, CloseBlock onClose, int changed) {
      this.kind = 1;
      this.first = text;
      this.enabled = enabled;
      this.second = state;
      this.third = step;
      this.fourth = callback;
      this.content = onClose;
      this.changed = changed;
   }
}
