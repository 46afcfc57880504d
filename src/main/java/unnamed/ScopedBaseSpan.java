/*
 * SpanBase subclass that adds nothing and passes both constructor arguments straight through.
 */
package unnamed;

public final class ScopedBaseSpan extends SpanBase {
    public ScopedBaseSpan(SpanIntrinsics intrinsics, int baseSpan) {
        super(intrinsics, baseSpan);
    }
}
