/*
 * Parses a transform property from a token stream into either a keyframe list or a pair of
 * separate x and y values. parseTransform reads the object's names k, x and y: a k entry wins and
 * is returned as it is, and otherwise the x and y values are combined into a
 * SplitDimensionAnimatable. parseKeyframes reads either an array of keyframes or a single static
 * value.
 */
package unnamed;

import java.util.ArrayList;

public abstract class AnimatableParser {

    /**
     * The option order fixes what selectName returns: 0 for k, 1 for x and 2 for y; any other name
     * gives a different value and is skipped together with its value.
     */
    public static final ComponentHolder2 KEYS = ComponentHolder2.buildJsonOptions("k", "x", "y");

    public static AnchorData parseTransform(AnimationTarget animationTarget, AnimationConfig2 animationConfig2) {
        animationTarget.beginObject();

        TimePeriodList keyframeAnimation = null;
        AnimatableValue animatableIntegerValue2 = null;
        AnimatableValue animatableIntegerValue3 = null;
        boolean hasExpressions = false;

        // The loop takes one name and its value on each pass and stops when peekToken returns 4,
        // after which endObject is called.
        while (animationTarget.peekToken() != 4) {
            int name = animationTarget.selectName(KEYS);
            switch (name) {
                case 0:
                    keyframeAnimation = parseKeyframes(animationTarget, animationConfig2);
                    break;
                case 1:
                    // Token 6 marks an expression, which is skipped
                    if (animationTarget.peekToken() == 6) {
                        hasExpressions = true;
                        animationTarget.skipValue();
                    } else {
                        animatableIntegerValue3 = NetworkHelper.parseFloatValue(animationTarget, animationConfig2, true);
                    }
                    break;
                case 2:
                    if (animationTarget.peekToken() == 6) {
                        hasExpressions = true;
                        animationTarget.skipValue();
                    } else {
                        animatableIntegerValue2 = NetworkHelper.parseFloatValue(animationTarget, animationConfig2, true);
                    }
                    break;
                default:
                    animationTarget.skipName();
                    animationTarget.skipValue();
            }
        }
        animationTarget.endObject();

        // A single warning is added per transform, however many values were skipped as
        // expressions.
        if (hasExpressions) {
            animationConfig2.addWarning("Lottie doesn't support expressions.");
        }

        if (keyframeAnimation != null) {
            return keyframeAnimation;
        }
        // Either part can be null here when its name was missing or held an expression.
        return new SplitDimensionAnimatable(animatableIntegerValue3, animatableIntegerValue2);
    }

    /**
     * Parses a list of keyframes when the value is an array, otherwise a single value.
     */
    public static TimePeriodList parseKeyframes(AnimationTarget animationTarget, AnimationConfig2 animationConfig2) {
        ArrayList keyframes = new ArrayList<>();

        // When peekToken returns 1, an array is read: each element is parsed as an object keyframe
        // when peekToken returns 3, and end frames are set across the whole list after the array
        // closes. Any other token is read as a single value wrapped in one keyframe.
        if (animationTarget.peekToken() == 1) {
            animationTarget.beginArray();
            while (animationTarget.hasNext()) {
                boolean isObject = animationTarget.peekToken() == 3;
                KeyframeEntry keyframe = KeyframeParser.parse(animationTarget, animationConfig2, AsyncInitialize.getScale(), UsageReportHelper.POLICY_7, isObject, false);
                keyframes.add(new PathEntry(animationConfig2, keyframe));
            }
            animationTarget.endArray();
            SpecFactory.setEndFrames(keyframes);
        } else {
            keyframes.add(new KeyframeEntry(ValueReader.read(animationTarget, AsyncInitialize.getScale())));
        }
        return new TimePeriodList(keyframes);
    }
}
