package unnamed;

/**
 * A `BiCallable` that, when invoked with a composer, renders `block` through `DelayedBlock` with
 * the stored delay and scope, then returns `UnitValue`.
 */
public final class BlockInvoker implements BiCallable {
   public final long delay;
   public final ContentScope scope;
   public final BiCallable block;
   public final byte mode;

   public BlockInvoker(int mode, long delay, BiCallable block, ContentScope scope) {
      this.delay = delay;
      this.scope = scope;
      this.block = block;
      this.mode = (byte) mode;
   }

	@Override
   public final Object invoke(Object composer, Object changed) {
      UiComposer uiComposer = (UiComposer) composer;
      // The low bit is always forced on before `ChangeFlags.update`; for example, mode 0 is passed
      // as 1 and mode 6 as 7.
      DelayedBlock.render(ChangeFlags.update(this.mode | 1), this.delay, this.block, uiComposer, this.scope);
      return UnitValue.INSTANCE;
   }
}
