/*
 * Passes a vz0 instance to the vz0.a base constructor, adding nothing.
 */
package unnamed;

import dramerex.vz0;

public final class AdsSdkHandle extends vz0.a {
  public AdsSdkHandle(vz0 target) {
    super(target);
  }
}
