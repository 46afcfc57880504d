package unnamed;

/**
 * Declares the drawing surface that a backend has to provide. It covers transforms, a save and
 * restore pair for that state, clipping by rectangle or path, and drawing of shapes, paths,
 * images, lines and text, each call styled by an AdScope argument. The one provided helper,
 * clipToBounds, clips to a FloatRect's four edges and passes clip operation 1 as given. Callers
 * are expected to pair save with restore around temporary transforms or clips.
 */
public interface DrawingCanvas {
    static void clipToBounds(DrawingCanvas canvas, FloatRect rect) {
        canvas.clipRect(rect.left, rect.top, rect.right, rect.bottom, 1);
    }

    void concat(float[] matrix);

    void drawArc(float left, float top, float right, float bottom, float startAngle, float sweepAngle, AdScope properties);

    void drawImage(BitmapHolder image, AdScope properties);

    void drawImageRect(BitmapHolder image, long srcSize, long dstSize, long extraSize, AdScope properties);

    void drawLine(long start, long end, AdScope properties);

    void drawOval(float left, float top, float right, float bottom, AdScope properties);

    void drawPath(Path2 path, AdScope properties);

    void drawRect(FloatRect rect, AdScope properties);

    void drawRoundRect(float left, float top, float right, float bottom, float rx, float ry, AdScope properties);

    void drawText(float x, long text, AdScope properties);

    void rotate(float degrees);

    void save();

    void restore();

    void translate(float dx, float dy);

    void clipRect(float left, float top, float right, float bottom, int clipOp);

    void scale(float sx, float sy);

    void reset();

    void clipPath(Path2 path);

    void flush();
}
