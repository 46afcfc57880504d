/*
 * The PathMeasure() factory of the path-measure copy: each call hands out a new PathMeasureWrapper over a fresh
 * android.graphics.PathMeasure. obtain is PointerState's name for it; create is the lazy default FactoryProducer
 * kind 27 builds (the vector path component's lazily made PathMeasure).
 */
package unnamed;

public final class LayerPool {
    private LayerPool() {
    }

    public static PathMeasureWrapper obtain() {
        return new PathMeasureWrapper(new android.graphics.PathMeasure());
    }

    public static PathMeasureWrapper create() {
        return obtain();
    }
}
