/*
 * Draws up to five segments with StageRenderer.drawStage from four animated float values. Each
 * call gets a start and end position, one of the two stored long values, a width read from the
 * scope and the reversed flag. invoke first computes an offset fraction from the scope's packed
 * size, then compares the values pairwise to decide which segments to draw. Each holder is read
 * again on every use, so values are sampled as they stand during the call.
 */
package unnamed;

public final class StagedFadeAnimation implements fvb {
    public final boolean isReversed;
    public final float offset;
    public final ValueHolder4 firstValue;
    public final long firstDuration;
    public final ValueHolder4 secondValue;
    public final long secondDuration;
    public final ValueHolder4 thirdValue;
    public final ValueHolder4 fourthValue;

    /**
     * Any nonzero reversed argument counts as true; the AnimatedFloatState arguments are stored in
     * the ValueHolder4 fields.
     */
    public StagedFadeAnimation(int reversed, float offset, AnimatedFloatState firstValue, long firstDuration, AnimatedFloatState secondValue, long secondDuration, AnimatedFloatState thirdValue, AnimatedFloatState fourthValue) {
        this.isReversed = reversed != 0;
        this.offset = offset;
        this.firstValue = firstValue;
        this.firstDuration = firstDuration;
        this.secondValue = secondValue;
        this.secondDuration = secondDuration;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
    }

    @Override
    public final Object invoke(Object value) {
        iqi scope = (iqi) value;
        // scope.鷯() packs two floats into one long: the low 32 bits give width and the high 32
        // bits give fieldSize, each rebuilt with Float.intBitsToFloat.
        float width = Float.intBitsToFloat((int) (scope.鷯() & 4294967295L));
        int reversed = this.isReversed ? 1 : 0;
        float startOffset = this.offset;
        float offset = startOffset;
        // When reversed is set and the low half is not greater than the high half, scope.ヂ(width)
        // is added to the offset; otherwise the stored offset is used as is.
        if (reversed != 0 && !(Float.intBitsToFloat((int) (4294967295L & scope.鷯())) > Float.intBitsToFloat((int) (scope.鷯() >> 32)))) {
            offset = startOffset + scope.ヂ(width);
        }
        float fieldSize = Float.intBitsToFloat((int) (scope.鷯() >> 32));
        // fraction is the offset divided by scope.ヂ(fieldSize). Example: with fraction 0.1 and
        // values 0.5, 0.3, 0.2 and 0.0, the method draws 0.6 to 1.0, 0.5 to 0.3, 0.3 to 0.2 and
        // 0.2 to 0.0. It skips the last segment because 0.0 is not above 0.1.
        float fraction = offset / scope.ヂ(fieldSize);
        long firstDuration = this.firstDuration;
        ValueHolder4 first = this.firstValue;
        float firstVal = ((Number) first.getValue()).floatValue();
        // The leading segment runs to 1.0 and starts fraction past the first value, or at 0 when
        // the first value is not positive; it is drawn only while the first value is below 1 -
        // fraction.
        if (firstVal < 1.0f - fraction) {
            float startFirst = ((Number) first.getValue()).floatValue();
            StageRenderer.drawStage(scope, startFirst > 0.0f ? ((Number) first.getValue()).floatValue() + fraction : 0.0f, 1.0f, firstDuration, width, reversed);
        }
        long secondDuration = this.secondDuration;
        ValueHolder4 second = this.secondValue;
        float firstVal2 = ((Number) first.getValue()).floatValue();
        float secondVal = ((Number) second.getValue()).floatValue();
        float diff1 = firstVal2 - secondVal;
        // Gap segments between neighbouring values use secondDuration and are drawn only when the
        // earlier value is strictly larger than the later one.
        if (diff1 > 0.0f) {
            StageRenderer.drawStage(scope, ((Number) first.getValue()).floatValue(), ((Number) second.getValue()).floatValue(), secondDuration, width, reversed);
        }
        ValueHolder4 third = this.thirdValue;
        if (((Number) second.getValue()).floatValue() > fraction) {
            float thirdVal = ((Number) third.getValue()).floatValue();
            float startThird = thirdVal > 0.0f ? ((Number) third.getValue()).floatValue() + fraction : 0.0f;
            float secondVal2 = ((Number) second.getValue()).floatValue();
            // The end is pulled back by fraction unless the second value has reached 1, in which
            // case the segment runs to 1.0.
            float endThird = secondVal2 < 1.0f ? ((Number) second.getValue()).floatValue() - fraction : 1.0f;
            StageRenderer.drawStage(scope, startThird, endThird, firstDuration, width, reversed);
        }
        ValueHolder4 fourth = this.fourthValue;
        float thirdVal2 = ((Number) third.getValue()).floatValue();
        float fourthVal = ((Number) fourth.getValue()).floatValue();
        float diff2 = thirdVal2 - fourthVal;
        if (diff2 > 0.0f) {
            StageRenderer.drawStage(scope, ((Number) third.getValue()).floatValue(), ((Number) fourth.getValue()).floatValue(), secondDuration, width, reversed);
        }
        // The last segment always starts at 0 and ends fraction before the fourth value, or at 1.0
        // once that value reaches 1.
        if (((Number) fourth.getValue()).floatValue() > fraction) {
            float startFourth = 0.0f;
            float fourthVal2 = ((Number) fourth.getValue()).floatValue();
            float endFourth = fourthVal2 < 1.0f ? ((Number) fourth.getValue()).floatValue() - fraction : 1.0f;
            StageRenderer.drawStage(scope, startFourth, endFourth, firstDuration, width, reversed);
        }
        return kc0.鷫;
    }
}
