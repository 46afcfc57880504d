/*
 * Public entry to Lottie's package-private AnimatableValueParser.parsePoint / parseScale / parseInteger
 * (the point, scale and integer keyframe parsers LottieCompositionFactory's layer parsing uses), for the
 * copied parser chain (NetworkHelper's create*Spec). It must sit in Lottie's parser package to reach them.
 */
package com.airbnb.lottie.parser;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.animatable.AnimatablePointValue;
import com.airbnb.lottie.model.animatable.AnimatableScaleValue;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public final class LottieParserBridge {
    private LottieParserBridge() {
    }

    public static AnimatablePointValue parsePoint(JsonReader reader, LottieComposition composition) throws IOException {
        return AnimatableValueParser.parsePoint(reader, composition);
    }

    public static AnimatableScaleValue parseScale(JsonReader reader, LottieComposition composition) throws IOException {
        return AnimatableValueParser.parseScale(reader, composition);
    }

    public static AnimatableIntegerValue parseInteger(JsonReader reader, LottieComposition composition) throws IOException {
        return AnimatableValueParser.parseInteger(reader, composition);
    }
    /** JsonUtils.jsonToPoint (package-private): a point from an array or an {x, y} object, scaled. */
    public static android.graphics.PointF jsonToPoint(JsonReader reader, float scale) throws IOException {
        return JsonUtils.jsonToPoint(reader, scale);
    }

    /** JsonUtils.valueFromObject (package-private): a number, or the first number of an array. */
    public static float valueFromObject(JsonReader reader) throws IOException {
        return JsonUtils.valueFromObject(reader);
    }
}
