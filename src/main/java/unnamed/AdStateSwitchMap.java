/*
 * Translates vz0$d ordinals into small case numbers for switch statements.
 */
package unnamed;

import dramerex.vz0$d;

public abstract class AdStateSwitchMap {

   /**
    * One slot per vz0$d value; ordinals 3, 4, 2, 5 and 6 map to 1 through 5, and all others stay
    * 0.
    */
   public static final int[] $SwitchMap$dramerex$vz0$d = new int[vz0$d.values().length];

   static {
      try {
         $SwitchMap$dramerex$vz0$d[3] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$dramerex$vz0$d[4] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$dramerex$vz0$d[2] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$dramerex$vz0$d[5] = 4;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$dramerex$vz0$d[6] = 5;
      } catch (NoSuchFieldError e) {
      }
   }
}
