/*
 * Captures the arguments of an ItemRenderer.render call so the same call can be repeated with a
 * new composer.
 */
package unnamed;

public final class ComposeRecomposeBlock implements BinaryInvoker {
   public final Object scope;
   public final int index;
   public final ItemProvider content;
   public final ComposableContent state;
   public final int changed;

   public ComposeRecomposeBlock(Object scope, int index, ItemProvider content, ComposableContent state, int changed) {
      super();
      this.scope = scope;
      this.index = index;
      this.content = content;
      this.state = state;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composer, Object changedArg) {
      Composer currentComposer = (Composer)composer;
      ((Integer)changedArg).getClass();
      // Beyond the null check above, changedArg is ignored: the stored flags, with bit 0 set, go
      // through Hashing.adjustChangedFlags instead.
      int flags = Hashing.adjustChangedFlags(this.changed | 1);
      ItemRenderer.render(this.scope, this.index, this.content, this.state, currentComposer, flags);
      return Unit.INSTANCE;
   }
}
