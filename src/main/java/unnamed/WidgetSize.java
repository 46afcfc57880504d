package unnamed;

import android.os.Bundle;

public class WidgetSize {
    public final int minWidth, maxWidth, minHeight, maxHeight;
    public final int cellWidth, cellHeight;

    public WidgetSize(final Bundle widgetOptions) {
        int minWidth = widgetOptions.getInt("appWidgetMinWidth"), maxWidth = widgetOptions.getInt("appWidgetMaxWidth");
        int minHeight = widgetOptions.getInt("appWidgetMinHeight"), maxHeight = widgetOptions.getInt("appWidgetMaxHeight");

        if (minWidth == 0) minWidth = 160;
        if (maxWidth == 0) maxWidth = 207;
        if (minHeight == 0) minHeight = 44;
        if (maxHeight == 0) maxHeight = 82;

        final Integer cw = Math.max(1, (int) ((minWidth + 30.0f - 18.0f) / 70.0f));
        final Integer ch = Math.max(1, (int) ((minHeight + 30.0f - 18.0f) / 70.0f));

        this.minWidth = minWidth;
        this.maxWidth = maxWidth;
        this.minHeight = minHeight;
        this.maxHeight = maxHeight;
        this.cellWidth = cw;
        this.cellHeight = ch;
    }

    /** A Glance widget size (LocalSize's DpSize: width and height in dp) in one long, packed as DpSize packs it. */
    public static long pack(float widthDp, float heightDp) {
        return ((long) Float.floatToRawIntBits(widthDp) << 32) | (Float.floatToRawIntBits(heightDp) & 0xFFFFFFFFL);
    }

    /** The width in dp of a size packed by pack. */
    public static float widthOf(long packed) {
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    /** The height in dp of a size packed by pack. */
    public static float heightOf(long packed) {
        return Float.intBitsToFloat((int) packed);
    }
}
