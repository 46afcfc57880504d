/*
 * Mutable text item holding the string, style, line limit and modifier; text starts empty and the
 * modifier starts as EmptyModifier.INSTANCE.
 */
package unnamed;

public final class EmittableText implements Emittable {
   public String text = "";
   public TextStyleSpec textStyle;
   public int maxLines = Integer.MAX_VALUE;
   public GlanceModifierChain modifier;

   public EmittableText() {
      super();
      this.modifier = EmptyModifier.INSTANCE;
   }

   @Override
   public final String toString() {
      return "EmittableText(" + this.text + ", style=" + this.textStyle + ", modifier=" + this.modifier + ", maxLines=" + this.maxLines + ")";
   }

   @Override
   public final void setModifier(GlanceModifierChain modifier) {
      this.modifier = modifier;
   }

   @Override
   public final GlanceModifierChain getModifier() {
      return this.modifier;
   }

   /**
    * Builds a new instance with the same four fields; the style and modifier objects are shared by
    * reference, so changes inside them show in both copies.
    */
   @Override
   public final Emittable copy() {
      EmittableText copy = new EmittableText();
      copy.text = this.text;
      copy.textStyle = this.textStyle;
      copy.maxLines = this.maxLines;
      copy.modifier = this.modifier;
      return copy;
   }
}
