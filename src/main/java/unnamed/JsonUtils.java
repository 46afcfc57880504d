/*
 * Lottie's JSON value readers (its parser package's JsonUtils, package-private there), reached through
 * LottieParserBridge: ActivityTokenHelper's point / float ValueParser kinds read keyframe values with them.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.parser.LottieParserBridge;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public final class JsonUtils {
    private JsonUtils() {
    }

    public static PointF jsonToPoint(JsonReader reader, float scale) throws IOException {
        return LottieParserBridge.jsonToPoint(reader, scale);
    }

    public static float valueFromObject(JsonReader reader) throws IOException {
        return LottieParserBridge.valueFromObject(reader);
    }
}
