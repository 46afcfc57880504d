/*
 * Raises a StateStore counter by one each time it is invoked and returns a new IncrementResult.
 */
package unnamed;

public final class CounterIncrementer implements UnaryInvoker {
   public final byte opcode;
   public final StateStore counter;

   public CounterIncrementer(StateStore counter, byte opcode) {
      this.opcode = opcode;
      this.counter = counter;
   }

   @Override
   public final Object invoke(Object argument) {
      byte op = this.opcode;
      StateStore store = this.counter;
      // Every opcode, including values outside 0-3, takes the same get-plus-one-then-set step, and
      // the argument is never read. The read and the write are two separate calls on the store.
      switch (op) {
         case 0:
            store.set(store.get() + 1);
            return new IncrementResult();
         case 1:
            store.set(store.get() + 1);
            return new IncrementResult();
         case 2:
            store.set(store.get() + 1);
            return new IncrementResult();
         case 3:
            store.set(store.get() + 1);
            return new IncrementResult();
         default:
            store.set(store.get() + 1);
            return new IncrementResult();
      }
   }
}
