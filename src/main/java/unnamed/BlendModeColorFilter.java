/*
 * Holds a color and a blend mode code and builds the matching platform ColorFilter once, in the
 * constructor. Equality and hashing use only the color and the mode, not the filter.
 */
package unnamed;

import android.graphics.ColorFilter;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;

public final class BlendModeColorFilter{
   public final long color;
   public final int blendMode;
   public final ColorFilter colorFilter;
   
   public BlendModeColorFilter(int b,long c){
      // API 29 and later builds the filter through the blend-mode path; older releases use
      // PorterDuffColorFilter with a mode converted from the same code.
      if(Build.VERSION.SDK_INT>=29){
         BlendModeFactory.init();
         colorFilter=BlendModeFactory.create(AlarmController.toArgb(c),BackgroundWorker.toBlendMode(b));
      }else{
         colorFilter=new PorterDuffColorFilter(AlarmController.toArgb(c),BackgroundWorker.toPorterDuffMode(b));
      }
      color=c;
      blendMode=b;
   }
   @Override
   public final boolean equals(Object obj){
      if(this==obj)return true;
      if(!(obj instanceof BlendModeColorFilter))return false;
      if(!ColorCompare.same(color,((BlendModeColorFilter)obj).color))return false;
      if(blendMode!=((BlendModeColorFilter)obj).blendMode)return false;
      return true;
   }
   @Override
   public final int hashCode(){
      // Example: mode 3 with a color that hashes to 10 gives 3 + 310 = 313.
      return Integer.hashCode(blendMode)+(Long.hashCode(color)*31);
   }
   @Override
   public final String toString(){
      return StringUtils3.formatLabeled("BlendModeColorFilter(color=",ColorConstants.toHex(color),", blendMode=",CountFormatter.blendModeName(blendMode),")");
   }
}
