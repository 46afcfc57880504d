/*
 * Passes the rp0 config to pp0's constructor and adds nothing.
 */
package unnamed;

import dramerex.pp0;
import dramerex.rp0;

public final class AdResponseWrapper extends pp0 {
  public AdResponseWrapper(rp0 config) {
    super(config);
  }
}
