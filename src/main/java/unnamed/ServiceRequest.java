/*
 * A concrete pp0 that passes its rp0 config straight to the superclass and adds nothing.
 */
package unnamed;

import dramerex.pp0;
import dramerex.rp0;

public final class ServiceRequest extends pp0 {

  public ServiceRequest(rp0 config) {
    super(config);
  }
}
