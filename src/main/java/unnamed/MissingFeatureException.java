/*
 * Unchecked exception that carries the Play services Feature found missing; its message is
 * "Missing " followed by the feature's string form, or "Missing null" when no feature is given.
 */
package unnamed;

import com.google.android.gms.common.Feature;

public final class MissingFeatureException extends UnsupportedOperationException {
  public final Feature feature;

  public MissingFeatureException(Feature feature) {
    this.feature = feature;
  }

  @Override
  public final String getMessage() {
    String value = String.valueOf(this.feature);
    return "Missing ".concat(value);
  }
}
