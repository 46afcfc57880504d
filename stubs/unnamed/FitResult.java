/*
 * Stand-in for Material components' package-private transition FitModeResult: the start and end
 * scales and the scaled start/end sizes of a fit step (AlignmentKind's FitEvaluator copy).
 */
package unnamed;

public final class FitResult {
    public final float startScale;
    public final float endScale;
    public final float startWidth;
    public final float startHeight;
    public final float endWidth;
    public final float endHeight;

    public FitResult(float startScale, float endScale, float startWidth, float startHeight, float endWidth, float endHeight) {
        this.startScale = startScale;
        this.endScale = endScale;
        this.startWidth = startWidth;
        this.startHeight = startHeight;
        this.endWidth = endWidth;
        this.endHeight = endHeight;
    }
}
