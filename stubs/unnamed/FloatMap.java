/*
 * Stand-in for the object -> float map FloatRangeSource writes (Compose's MutableObjectFloatMap role, as the copy
 * reads it): parallel key, value and flag arrays of equal length, `size` of them in use. The constructor's
 * argument is the first capacity (the copy passes 4).
 */
package unnamed;

public final class FloatMap {
    public Object keys;
    public Object values;
    public Object flags;
    public int size;

    public FloatMap(byte capacity) {
        keys = new PropertyKey[capacity];
        values = new float[capacity];
        flags = new byte[capacity];
    }
}
