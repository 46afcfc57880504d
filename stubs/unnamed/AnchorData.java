/*
 * Stands in for the Lottie animatable-value role (BaseAnimatableValue) R8 merged into TypedHolder2
 * kind 1: the keyframes (getKeyframes, here getItems) and whether they hold one fixed value
 * (isStatic, here isEmpty).
 */
package unnamed;

import java.util.List;

public interface AnchorData {
    boolean isEmpty();

    List<?> getItems();
}
