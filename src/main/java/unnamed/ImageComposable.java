/*
 * Lambda body that takes a Composer and an Integer of change flags. It builds a tint ColorFilter
 * from the stored color and a modifier sized with 24F. It then passes these, with the resource
 * provider and the description, to a Glance ImageKt call and returns UnitValue.INSTANCE.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.GapComposer;
import androidx.glance.AndroidResourceImageProvider;
import androidx.glance.ColorFilter;
import androidx.glance.GlanceModifier;
import androidx.glance.ImageKt;
import androidx.glance.layout.SizeModifiersKt;
import androidx.glance.unit.ColorProvider;

public final class ImageComposable implements TwoArgFunction {
   public final ColorProvider $color;
   public final AndroidResourceImageProvider $byRes;
   public final String $desc;

   public ImageComposable(ColorProvider color, AndroidResourceImageProvider byRes, String desc) {
      this.$color = color;
      this.$byRes = byRes;
      this.$desc = desc;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      GapComposer gapComposer;
      // When the low two bits of the flags equal 2 and the composer's check returns true, the
      // other composer call runs instead and no image call is made.
      if ((((Integer)changedArg).intValue() & 3) == 2 && (gapComposer = (GapComposer)composer).灒()) {
         gapComposer.ك();
      } else {
         ColorFilter filter = ColorFilter.Companion.tint(this.$color);
         GlanceModifier modifier = SizeModifiersKt.驤(GlanceModifier.Companion.欞, 24.0F);
         ImageKt.欞(this.$byRes, this.$desc, modifier, 0, filter, composer, 32768);
      }

      return UnitValue.INSTANCE;
   }
}
