/*
 * Reads points, colors and floats from a streaming JsonReader, scaling points by a factor the
 * caller supplies. parsePoint accepts a point in three forms: an array, an object with x and y
 * keys, or two bare numbers. parsePoints collects a list of points, each wrapped in an array. In
 * the switches, cases 0, 2 and 6 are handled as array start, object start and number, as their
 * bodies show. Raw peek values are compared directly elsewhere.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.PointF;

import java.util.ArrayList;

public abstract class PointParser {
    public static final BillingClientHolder POINT_NAMES = BillingClientHolder.buildOptions(new String[]{"x", "y"});

    public static PointF parsePoint(JsonReader jsonReader, float f) {
        // peek() yields the raw token value; checkedDecrement turns it into the token index
        switch (EnumMapper.checkedDecrement(jsonReader.peek())) {
        // Array form [x, y, ...]: extra elements are skipped and both coordinates are multiplied
        // by f, so [2, 3] with f = 2 gives (4, 6).
        case 0:
            jsonReader.beginArray();
            float f2 = (float) jsonReader.nextDouble();
            float nextDouble = (float) jsonReader.nextDouble();
            // skip any further elements until the array closes
            while (jsonReader.peek() != 2) {
                jsonReader.skipValue();
            }
            jsonReader.endArray();
            return new PointF(f2 * f, nextDouble * f);
        // Object form: a missing x or y key leaves that coordinate at 0, and unknown keys are
        // skipped along with their values.
        case 2:
            jsonReader.beginObject();
            float f3 = 0.0f;
            float f4 = 0.0f;
            while (jsonReader.hasNext()) {
                // selectName gives 0 for "x" and 1 for "y", matching the order in POINT_NAMES.
                int selectName = jsonReader.selectName(POINT_NAMES);
                if (selectName == 0) {
                    f3 = parseFloat(jsonReader);
                } else if (selectName != 1) {
                    jsonReader.skipName();
                    jsonReader.skipValue();
                } else {
                    f4 = parseFloat(jsonReader);
                }
            }
            jsonReader.endObject();
            return new PointF(f3 * f, f4 * f);
        // Bare-number form: the reader is already inside an enclosing array. The two numbers are
        // read in place and the rest is skipped but not closed, so the caller must call endArray,
        // as parsePoints does.
        case 6:
            float nextDouble2 = (float) jsonReader.nextDouble();
            float nextDouble3 = (float) jsonReader.nextDouble();
            while (jsonReader.hasNext()) {
                jsonReader.skipValue();
            }
            return new PointF(nextDouble2 * f, nextDouble3 * f);
        // Any other token logs a warning and returns null, and parsePoints adds that null to its
        // list unchanged.
        default:
            Logger3.warn("Unknown point starts with ".concat(EnumMapper.tokenName(jsonReader.peek())));
            return null;
        }
    }

    public static int parseColor(JsonReader jsonReader) {
        jsonReader.beginArray();
        // Components are read as fractions from 0 to 1, scaled to 0..255 and truncated, so 0.5
        // becomes 127. Alpha is always 255, and any fourth element is skipped.
        int nextDouble = (int) (jsonReader.nextDouble() * 255.0);
        int nextDouble2 = (int) (jsonReader.nextDouble() * 255.0);
        int nextDouble3 = (int) (jsonReader.nextDouble() * 255.0);
        while (jsonReader.hasNext()) {
            jsonReader.skipValue();
        }
        jsonReader.endArray();
        return Color.argb(255, nextDouble, nextDouble2, nextDouble3);
    }

    public static ArrayList parsePoints(JsonReader jsonReader, float f) {
        ArrayList arrayList = new ArrayList();
        jsonReader.beginArray();
        // Raw token 1 is the value checkedDecrement maps to 0, the array case, so every element
        // must itself be an array.
        while (jsonReader.peek() == 1) {
            jsonReader.beginArray();
            PointF parsePoint = parsePoint(jsonReader, f);
            arrayList.add(parsePoint);
            jsonReader.endArray();
        }
        jsonReader.endArray();
        return arrayList;
    }

    public static float parseFloat(JsonReader jsonReader) {
        int token = jsonReader.peek();
        int checkedDecrement = EnumMapper.checkedDecrement(token);
        // A one-element array such as [0.5] yields its first value, a number is read directly, and
        // any other token logs a warning and yields 0.
        if (checkedDecrement == 0) {
            jsonReader.beginArray();
            float nextDouble = (float) jsonReader.nextDouble();
            while (jsonReader.hasNext()) {
                jsonReader.skipValue();
            }
            jsonReader.endArray();
            return nextDouble;
        } else if (checkedDecrement != 6) {
            Logger3.warn("Unknown value for token of type ".concat(EnumMapper.tokenName(token)));
            return 0.0f;
        } else {
            return (float) jsonReader.nextDouble();
        }
    }
}
