/*
 * When invoked with a draw scope, draws a path from the stored source, top-left position, size and
 * style over the scope's existing content, then returns Unit.
 */
package unnamed;

public final class CanvasAction implements Function1 {
   public final DrawSource source;
   public final long topLeft;
   public final long size;
   public final DrawStyle style;

   public CanvasAction(DrawSourceImpl source, long topLeft, long size, DrawStyle style) {
      this.source = source;
      this.topLeft = topLeft;
      this.size = size;
      this.style = style;
   }

   @Override
   public final Object invoke(Object scope) {
      DrawScopeDelegate drawScope = (DrawScopeDelegate)scope;
      // The content is drawn before the path, so the path lands on top of it.
      drawScope.drawContent();
      Unit result = Unit.INSTANCE;
      DrawScope.drawPath(drawScope, this.source, this.topLeft, this.size, 0.0F, this.style, 104);
      return result;
   }
}
