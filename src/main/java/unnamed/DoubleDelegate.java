/*
 * Serializable DoubleSource whose primary and secondary values are read from DoubleSource.DEFAULT
 * on every call, while raw access is refused.
 */
package unnamed;

import java.io.Serializable;

public final class DoubleDelegate extends DoubleSource implements Serializable {
   // Not supported by this delegate; always throws.
   @Override
   public final double getRaw() {
      throw null;
   }

   @Override
   public final double primaryValue() {
      return DoubleSource.DEFAULT.primaryValue();
   }

   @Override
   public final double secondaryValue() {
      return DoubleSource.DEFAULT.secondaryValue();
   }
}
