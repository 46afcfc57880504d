/*
 * Holds five parsed animated values alongside two static key sets built from the names "ef" and
 * "nm", "v".
 */
package unnamed;

public final class EventKeys {
   public static final ComponentHolder2 EF_KEY = ComponentHolder2.buildJsonOptions("ef");
   public static final ComponentHolder2 NM_V_KEY = ComponentHolder2.buildJsonOptions("nm", "v");
   public AnimatableValue colorTint;
   public AnimatableValue alphaValue;
   public AnimatableValue shapeValue;
   public ScaleData strokeValue;
   public AnimatableValue sizeValue;
}
