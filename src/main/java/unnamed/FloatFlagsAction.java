/*
 * Draws up to two lines into a draw scope when invoked as a Function1 callback. The first runs
 * from the origin to the packed pair (width, slop), and the second from (0, height - slop) to that
 * same pair. Each line is gated by its own flag and by one of the handler's two consume queries,
 * and reverse swaps which query guards which line. Every call returns Unit.
 */
package unnamed;

public final class FloatFlagsAction implements Function1 {
   public final float slop;
   public final boolean consumeStart;
   public final boolean reverse;
   public final NestedScrollHandler modifier;
   public final long pointerId;
   public final boolean consumeEnd;

   public FloatFlagsAction(float slop, boolean consumeStart, boolean reverse, NestedScrollHandler modifier, long pointerId, boolean consumeEnd) {
      this.slop = slop;
      this.consumeStart = consumeStart;
      this.reverse = reverse;
      this.modifier = modifier;
      this.pointerId = pointerId;
      this.consumeEnd = consumeEnd;
   }

   @Override
   public final Object invoke(Object arg) {
      DrawScopeDelegate delegate = (DrawScopeDelegate) arg;
      DrawScope drawScope = delegate.drawScope;
      delegate.prepareDraw();
      // Offsets are packed as two float bit patterns: x in the high 32 bits, y in the low 32 bits.
      long width = Float.floatToRawIntBits(Float.intBitsToFloat((int) (drawScope.getSize() >> 32)));
      // With width 300 and slop 4, lineEnd is the pair (300.0, 4.0). The mask keeps a negative
      // slop's sign-extended bits from spilling into the x half.
      long lineEnd = width << 32 | Float.floatToRawIntBits(this.slop) & 4294967295L;
      // When reverse is false the first line follows shouldConsumeFling, and when true it follows
      // shouldConsumePreFling. If consumeStart is false, neither query runs.
      if (this.consumeStart && (!this.reverse ? this.modifier.shouldConsumeFling() : this.modifier.shouldConsumePreFling())) {
         DrawScope.drawLine$default(delegate, this.pointerId, 0L, lineEnd, null, 122);
      }

      if (this.consumeEnd) {
         boolean consume;
         if (!this.reverse) {
            consume = this.modifier.shouldConsumePreFling();
         } else {
            consume = this.modifier.shouldConsumeFling();
         }

         // For a height of 40 and a slop of 4, bottom is 36.0, so lineStart becomes the pair (0.0,
         // 36.0).
         float bottom = Float.intBitsToFloat((int) (drawScope.getSize() & 4294967295L)) - this.slop;
         long lineStart = Float.floatToRawIntBits(bottom) & 4294967295L | (long) Float.floatToRawIntBits(0.0F) << 32;
         if (consume) {
            DrawScope.drawLine$default(delegate, this.pointerId, lineStart, lineEnd, null, 120);
         }
      }

      return Unit.INSTANCE;
   }
}
