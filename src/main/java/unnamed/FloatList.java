/*
 * An abstract random-access float list over a public array; subclasses supply add and removeAt.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class FloatList extends BaseFloatList implements RandomAccess {
    public float[] array;

    public abstract void add(float f);

    public abstract void removeAt(int index);
}
