/*
 * pp0 subclass that only passes its rp0 configuration to the superclass.
 */
package unnamed;

import dramerex.pp0;
import dramerex.rp0;

public final class ResponseWrapper extends pp0 {
   public ResponseWrapper(rp0 config) {
      super(config);
   }
}
