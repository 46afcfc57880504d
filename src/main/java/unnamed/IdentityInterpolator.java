/*
 * SessionInfo whose transform maps, say, 0.3 to 0.3 exactly.
 */
package unnamed;

/** Returns its input unchanged. */
public final class IdentityInterpolator implements SessionInfo {
  @Override
  public final float transform(float input) {
    return input;
  }
}
