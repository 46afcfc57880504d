/*
 * Contract for a graphics layer. Callers set its position, size, pivot, scale, translation,
 * rotation, elevation, outline, clip and blend mode, draw content into it with a density, colour
 * scheme, size and draw block, and read most of these properties back through getters. Size, pivot
 * and dimensions each travel as a single long. The display-list, invalidate and release methods
 * handle the layer's recorded content and lifetime.
 */
package unnamed;
import androidx.compose.ui.unit.LayoutDirection;

import android.graphics.Matrix;
import android.graphics.Outline;

public interface GraphicsLayerApi {
    /**
     * As an interface field, this is implicitly public static final and shared by all
     * implementations.
     */
    ScaleInterpolator DEFAULT_VALUE = ScaleInterpolator.LINEAR;

    void buildDisplayList();

    void cancelAnimations();

    void clear();

    void discardDisplayList();

    void draw(LayerDensity density, LayoutDirection colorScheme2, Size2 size, DrawBlock progressCallback);

    float getElevation();

    float getAlpha();

    LayerEffect getRenderEffect();

    Matrix getMatrix();

    float getPivotY();

    long getPivot();

    int getHeight();

    float getRotationZ();

    float getRotationY();

    int getLeft();

    float getRotationX();

    float getScaleY();

    float getScaleX();

    long getSize();

    float getTranslationX();

    float getTranslationY();

    /**
     * Defaults to true, so implementations that do not override it report overlapping rendering.
     */
    default boolean hasOverlappingRendering() {
        return true;
    }

    void invalidate();

    void release();

    void resetPivot();

    void setBlendMode(int i);

    void setClip(boolean z);

    void setColorFilter(DrawingCanvas drawingCanvas);

    void setUsageHint(int i);

    void setDimensions(long dimensions);

    void setElevation(float z);

    void setLayerPaint(int i, long j, int k);

    void setRotationZ(float f);

    void setOutline(Outline outline, long j);

    void setPivot(long pivot);

    void setPosition(int i, int i2, int i3, int i4);

    void setSize(long size);

    void setTranslationX(float f);

    void setScaleX(float f);

    void setScaleY(float f);
}
