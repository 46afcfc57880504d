/*
 * Single-entry attribute array; index 0 is android.R.attr.orientation.
 */
package unnamed;

public abstract class OrientationAttrs {

    public static final int[] ORIENTATION_ATTRS = new int[]{android.R.attr.orientation};
}
