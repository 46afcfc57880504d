/*
 * Parses a Lottie animated property object from a JsonReader into a list of Keyframes. Only the
 * value under the "k" name is used. It yields either one keyframe or a list of them, and the list
 * is post-processed so each keyframe borrows data from the next. Before the object is opened, an
 * expression token produces a warning and an empty list.
 */
package unnamed;

import java.util.ArrayList;

public abstract class KeyframeListParser {
    public static final BillingClientHolder KEY = BillingClientHolder.create("k");

    /**
     * Each keyframe except the last takes the next one's in-tangent as its out-tangent. If it has
     * no end value, it also takes the next one's start value and is resolved when it is a
     * ResolvableKeyframe. The last keyframe is then dropped if it lacks a start or end value,
     * unless it is the only one. The list must not be empty, since get(size - 1) would throw.
     */
    public static void fixupKeyframes(ArrayList arrayList) {
        int size2 = arrayList.size() - 1;
        for (int i = 0; i < size2; i++) {
            Keyframe keyframe = (Keyframe) arrayList.get(i);
            Keyframe keyframe2 = (Keyframe) arrayList.get(i + 1);
            keyframe.outTangent = keyframe2.inTangent;
            if (keyframe.endValue == null && keyframe2.startValue != null) {
                keyframe.endValue = keyframe2.startValue;
                if (keyframe instanceof ResolvableKeyframe) {
                    ((ResolvableKeyframe) keyframe).resolve();
                }
            }
        }
        Keyframe keyframe3 = (Keyframe) arrayList.get(arrayList.size() - 1);
        if ((keyframe3.startValue == null || keyframe3.endValue == null) && arrayList.size() > 1) {
            arrayList.remove(keyframe3);
        }
    }

    public static ArrayList parseKeyframes(JsonReader reader, LottieComposition composition, float scale, KeyframeParser valueParser, boolean z) {
        ArrayList arrayList = new ArrayList();
        if (reader.peek() == 6) {
            composition.addWarning("Lottie doesn't support expressions.");
            return arrayList;
        }
        reader.beginObject();
        while (reader.hasNext()) {
            // Every name other than KEY has its value skipped.
            if (reader.selectName(KEY) != 0) {
                reader.skipValue();
            } else if (reader.peek() == 1) {
                reader.beginArray();
                // An array whose first token is 7 gives one keyframe. Otherwise every remaining
                // value in the array is parsed with the fifth argument true.
                if (reader.peek() == 7) {
                    arrayList.add(KeyframeFactory.parse(reader, composition, scale, valueParser, false, z));
                } else {
                    while (reader.hasNext()) {
                        arrayList.add(KeyframeFactory.parse(reader, composition, scale, valueParser, true, z));
                    }
                }
                reader.endArray();
            } else {
                // A non-array value under KEY gives a single keyframe, parsed with the fifth
                // argument false.
                arrayList.add(KeyframeFactory.parse(reader, composition, scale, valueParser, false, z));
            }
        }
        reader.endObject();
        fixupKeyframes(arrayList);
        return arrayList;
    }
}
