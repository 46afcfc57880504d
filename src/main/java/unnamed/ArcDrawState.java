/*
 * Holds the mutable drawing state for an arc: three Paint objects, geometry values and a color
 * palette. The constructor sets the arc paint to an anti-aliased stroke with square caps, the fill
 * paint to anti-aliased fill and the track paint to transparent. It also sets a track width of 5,
 * full opacity and an alpha threshold of 255. Callers then fill in the remaining fields directly.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public final class ArcDrawState {
    public final Paint arcPaint = new Paint();
    public float arcSweep;
    public Path cachedPath;
    public int colorIndex;
    public int currentAngleStorage;
    public float defaultStart;
    public float innerRadius;
    public float initialAngle;
    public final RectF oval = new RectF();
    public int[] colors;
    public float startAngle;
    public final Paint trackPaint = new Paint();
    public float trackWidth;
    public final Paint fillPaint = new Paint();
    public int selectedIndex;
    public float positionAngle;
    public float fadeMargin;
    public int alphaThreshold;
    public int gravity;
    public boolean enabled;
    public float opacity;

    public ArcDrawState() {
        this.arcPaint.setStrokeCap(Paint.Cap.SQUARE);
        this.arcPaint.setAntiAlias(true);
        this.arcPaint.setStyle(Paint.Style.STROKE);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setAntiAlias(true);
        this.trackPaint.setColor(Color.TRANSPARENT);
        this.arcSweep = 0.0f;
        this.startAngle = 0.0f;
        this.initialAngle = 0.0f;
        this.trackWidth = 5.0f;
        this.opacity = 1.0f;
        this.alphaThreshold = 255;
    }

    /**
     * Stores the palette color itself in currentAngleStorage, not an angle. colors must be
     * assigned first, or this throws NullPointerException. An index outside the array throws
     * ArrayIndexOutOfBoundsException after selectedIndex has already been updated.
     */
    public final void setColorIndex(int index) {
        this.selectedIndex = index;
        this.currentAngleStorage = this.colors[index];
    }
}
