/*
 * Stand-in for Compose's ScrollObservationScope (AndroidComposeViewAccessibilityDelegateCompat): the
 * scroll ranges of one semantics node (pointerId = its semantics id) and the values they had when
 * last observed. ActionLambda2 kind 2 (sendScrollEventIfNeeded) compares them with the current ones.
 */
package unnamed;

public abstract class ScrollObservationScope {
    public int pointerId;
    public FloatSource startSource;
    public FloatSource endSource;
    public Float startValue;
    public Float endValue;
}
