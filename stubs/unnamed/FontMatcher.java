/*
 * Stand-in for Compose's FontSynthesis_androidKt.synthesizeTypeface (LambdaDispatcher2 kind 25):
 * fakes bold and italic when the request asks for them and the matched font does not have them.
 * A synthesis value of Integer 0 (FontSynthesis.None) keeps the typeface unchanged.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Build;

public final class FontMatcher {
    private FontMatcher() {
    }

    public static Object applyVariation(Object synthesis, Object typeface, FontEntry font, FontWeightSpec weight, int style) {
        if (!(typeface instanceof Typeface) || Integer.valueOf(0).equals(synthesis)) {
            return typeface;
        }
        boolean bold = weight.weight >= 600 && font.weight.weight < 600;
        boolean italic = style == 1 && font.style != 1;
        if (!bold && !italic) {
            return typeface;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Typeface.create((Typeface) typeface, bold ? weight.weight : font.weight.weight, italic || font.style == 1);
        }
        int platformStyle = (bold ? Typeface.BOLD : 0) | (italic ? Typeface.ITALIC : 0);
        return Typeface.create((Typeface) typeface, platformStyle);
    }
}
