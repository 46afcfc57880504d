/*
 * Builds a theme-dependent list of chart colors and maps any integer index onto it.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;

import com.lorsaza.gphone.uninstaller.R;

import java.util.ArrayList;

public final class ChartColorPalette {

    /**
     * Index 0 always holds the category_undefined color; the theme's rainbow array fills indices
     * from 1 onward.
     */
    public final ArrayList colors;

    public ChartColorPalette(Context ctx) {
        int defaultColor;
        boolean z = ThemeUtils.resolveBoolean(R.attr.isLightTheme, ctx, true);
        ArrayList newColors = new ArrayList();
        newColors.add(Integer.valueOf(ctx.getColor(R.color.category_undefined)));
        TypedArray obtainTypedArray = ctx.getResources().obtainTypedArray(z ? R.array.pie_chart_rainbow_light : R.array.pie_chart_rainbow_dark);
        if (z) {
            // Fallback for array entries that are not colors: opaque black on light themes, white
            // (-1) on dark ones.
            defaultColor = Color.BLACK;
        } else {
            defaultColor = Color.WHITE;
        }
        int length = obtainTypedArray.length();
        for (int i = 0; i < length; i++) {
            newColors.add(Integer.valueOf(obtainTypedArray.getColor(i, defaultColor)));
        }
        obtainTypedArray.recycle();
        this.colors = newColors;
    }

    public final int getColor(int i) {
        int colorIndex;
        int size = this.colors.size();
        // Negative i, or a list holding only the index-0 color, maps to index 0; other values
        // cycle through 1..size-1. With 13 colors, i = 1024 becomes 9, then 9 % 12 + 1 = 10.
        if (i > -1 && size > 1) {
            if (i >= 1024) {
                colorIndex = i - 1015;
            } else {
                colorIndex = i;
            }
            colorIndex = (colorIndex % (size - 1)) + 1;
        } else {
            colorIndex = 0;
        }
        return ((Number) this.colors.get(colorIndex)).intValue();
    }
}
