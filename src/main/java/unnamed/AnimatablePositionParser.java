/*
 * Parses an animated position from JSON. parseSplitPosition reads an object with keys "k", "x" and
 * "y". "k" yields keyframes through parseKeyframes and wins when present; otherwise "x" and "y"
 * are combined into a split value from two float values. parseKeyframes accepts either an array of
 * keyframes or a single static point.
 */
package unnamed;

import java.util.ArrayList;

public abstract class AnimatablePositionParser {
    public static final PausableRunnable2 KEYS = PausableRunnable2.of("k", "x", "y");

    public static ItemSource parseSplitPosition(JsonReader3 reader, hoy composition) {
        PairList pathAnimatableValue = null;
        BoolPropStack separateDimensionsAnimatableValue = null;
        boolean hasExpression = false;
        BoolPropStack separateDimensionsAnimatableValue2 = null;
        reader.beginObject();
        // Reads names until peek returns 4, after which endObject closes the object.
        while (reader.peek() != 4) {
            switch (reader.selectName(KEYS)) {
                case 0:
                    pathAnimatableValue = parseKeyframes(reader, composition);
                    break;
                case 1:
                    // A value with peek code 6 is skipped instead of parsed and sets
                    // hasExpression. That flag only adds a warning on the composition after the
                    // object is read.
                    if (reader.peek() != 6) {
                        separateDimensionsAnimatableValue2 = ValueParsers.parseFloat(reader, composition, true);
                        break;
                    }
                    reader.skipValue();
                    hasExpression = true;
                    break;
                case 2:
                    if (reader.peek() != 6) {
                        separateDimensionsAnimatableValue = ValueParsers.parseFloat(reader, composition, true);
                        break;
                    }
                    reader.skipValue();
                    hasExpression = true;
                    break;
                default:
                    // An unknown key is skipped together with its value, which keeps the reader
                    // aligned on the next name.
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        if (hasExpression) {
            composition.欞("Lottie doesn't support expressions.");
        }
        // When "k" was present, any "x" and "y" values are ignored.
        if (pathAnimatableValue != null) {
            return pathAnimatableValue;
        }
        return new SplitPositionValue(separateDimensionsAnimatableValue2, separateDimensionsAnimatableValue);
    }

    public static PairList parseKeyframes(JsonReader3 reader, hoy composition) {
        ArrayList keyframes = new ArrayList<>();
        // Peek code 1 starts an array, and each element is parsed with the dp scale. isObject
        // tells the keyframe parser whether the element is an object. fixupKeyframes runs over the
        // whole list afterwards, and any other token is read as one point.
        if (reader.peek() == 1) {
            reader.beginArray();
            while (reader.hasNext()) {
                boolean isObject = reader.peek() == 3;
                keyframes.add(new SmoothPathSegment(composition, KeyframeParser2.parse(reader, composition, Utils2.dpScale(), ActivityTokenHelper.KIND_5, isObject, false)));
            }
            reader.endArray();
            KeyframeListParser.fixupKeyframes(keyframes);
        } else {
            keyframes.add(new ekk(PointParser.parsePoint(reader, Utils2.dpScale())));
        }
        return new PairList(keyframes);
    }
}
