/*
 * Drawing callback that paints two arcs on a rotated canvas: one arc whose sweep is proportional
 * to an animated fraction, and one that fills the rest of the circle minus gaps. The angle, offset
 * and radius states are read on every call, so each frame uses their current values. The canvas is
 * saved before rotating and restored in finally, so an exception while drawing does not leave the
 * rotation applied.
 */
package unnamed;

public final class SweepArcDrawer implements fvb {
    public final ValueHolder4 angleState;
    public final boolean reverse;
    public final float startAngle;
    public final float sweepAngle;
    public final ValueHolder4 offsetState;
    public final ValueHolder4 radiusState;
    public final long strokeWidth;
    public final Frame drawStyle;
    public final long duration;

    public SweepArcDrawer(final AnimatedFloatState animatedFloat, final int reverseFlag, final float startAngle, final float sweepAngle, final AnimatedFloatState animatedFloat2, final AnimatedFloatState animatedFloat3, final long strokeWidth, final Frame drawStyle, final long duration) {
        this.angleState = animatedFloat;
        this.reverse = (reverseFlag != 0);
        this.startAngle = startAngle;
        this.sweepAngle = sweepAngle;
        this.offsetState = animatedFloat2;
        this.radiusState = animatedFloat3;
        this.strokeWidth = strokeWidth;
        this.drawStyle = drawStyle;
        this.duration = duration;
    }

    @Override // unnamed.fvb
    public final Object invoke(final Object o) {
        final long strokeWidth = this.strokeWidth;
        final Frame drawStyle = this.drawStyle;
        final long duration = this.duration;
        final iqi drawScope = (iqi)o;
        final float value = ((Number)this.angleState.getValue()).floatValue();
        final float fullCircle = 360.0f;
        // For example, a fraction of 0.25 gives a sweep of 90 degrees.
        final float sweep = value * 360.0f;
        // In reverse mode the sweep angle is added unless the area is taller than wide
        final boolean extended = this.reverse && !(Float.intBitsToFloat((int)(drawScope.鷯() & 0xFFFFFFFFL)) > Float.intBitsToFloat((int)(drawScope.鷯() >> 32)));
        final float arcLength = extended ? this.startAngle + this.sweepAngle : this.startAngle;
        // Turns the arc length into degrees by dividing it by π times the value ヂ returns for the
        // width, then scaling by 360; a length of 10 against a circumference of 100 gives 36
        // degrees.
        final float gapAngle = arcLength / (float)(drawScope.ヂ(Float.intBitsToFloat((int)(drawScope.鷯() >> 32))) * 3.141592653589793) * 360.0f;
        final float floatValue = ((Number)this.offsetState.getValue()).floatValue();
        // The rotation is the radius state plus the offset state, applied around the point
        // returned by ڬ.
        final float rotation = ((Number)this.radiusState.getValue()).floatValue() + floatValue;
        final long center = drawScope.ڬ();
        final DrawContextHolder drawContext = drawScope.セ();
        final long timeout = drawContext.getTimeout();
        drawContext.getListener().save();
        try {
            final AtomicHolder slot1 = (AtomicHolder)drawContext.slot1;
            slot1.rotate(rotation, center);
            // This arc starts after the sweep plus a gap capped at the sweep, and spans what is
            // left of 360 after two gaps; a sweep of 90 and a gap of 20 give a start of 110 and a
            // length of 230.
            ArcPainter.drawArc(drawScope, sweep + Math.min(sweep, gapAngle), fullCircle - sweep - Math.min(sweep, gapAngle) * 2.0f, strokeWidth, drawStyle);
            // The sweep arc starts at 0 and uses the duration value where the other arc uses
            // strokeWidth.
            ArcPainter.drawArc(drawScope, 0.0f, sweep, duration, drawStyle);
            return kc0.鷫;
        }
        finally {
            BitUtils.restore(drawContext, timeout);
        }
    }
}
