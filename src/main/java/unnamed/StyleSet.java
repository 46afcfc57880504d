/*
 * Mutable holder of eleven dwj values and five DelegatingHolder2 shapes. The no-argument
 * constructor leaves every field null, so callers must assign each one before it is read.
 */
package unnamed;

public final class StyleSet implements hyy {
   public dwj surface;
   public dwj onSurface;
   public DelegatingHolder2 shapeSmall;
   public DelegatingHolder2 shapeLarge;
   public dwj primary;
   public dwj onPrimary;
   public dwj secondary;
   public dwj onSecondary;
   public DelegatingHolder2 shapeMedium;
   public dwj error;
   public dwj onError;
   public DelegatingHolder2 shapeExtra;
   public DelegatingHolder2 shapeNone;
   public dwj background;
   public dwj onBackground;
   public dwj outline;

   public StyleSet() {
   }
}
