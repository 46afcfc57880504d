/*
 * Immutable holder of a float array (AppHelper.floatsOf packs eight values into one).
 */
package unnamed;

public final class FloatArrayHolder {
    public final float[] values;

    public FloatArrayHolder(float[] values) {
        this.values = values;
    }
}
