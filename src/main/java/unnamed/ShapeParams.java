/*
 * Mutable holder of shape settings whose scale starts at 1 and everything else at zero or false.
 */
package unnamed;

public final class ShapeParams {
    public int mode;
    public float positionX;
    public float positionY;
    public float width;
    public float height;
    public float scale = 1;
    public boolean reversed;
    public int direction;
}
