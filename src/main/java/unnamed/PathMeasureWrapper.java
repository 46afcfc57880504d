/*
 * Lets Path2 objects be used with an android.graphics.PathMeasure by unwrapping their underlying
 * Path before each call.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PathMeasure;

/** Wrapper over a {@link PathMeasure} object */
public final class PathMeasureWrapper {

    public final PathMeasure measure;

    public PathMeasureWrapper(PathMeasure measure) {
        this.measure = measure;
    }

    public final void setPath(Path2 path2, boolean forceClosed) {
        final Path path;

        // A null Path2 passes null on to PathMeasure.setPath; a non-null one has its Path
        // unwrapped.
        if (path2 != null) {
            if (path2 instanceof Path2) {
                path = path2.path;
            } else {
                HmacAndroidHelper.throwUnsupported("Unable to obtain android.graphics.Path");
                return;
            }
        } else {
            path = null;
        }

        measure.setPath(path, forceClosed);
    }

    /**
     * Copies the part of the measured path between distances startD and stopD into dst's Path,
     * starting with a moveTo. A null dst fails the instanceof check and goes to throwUnsupported.
     */
    public final boolean getSegment(float startD, float stopD, Path2 /*out*/ dst) {
        if (dst instanceof Path2) {
            final boolean startWithMoveTo = true;
            return measure.getSegment(startD, stopD, dst.path, startWithMoveTo);
        } else {
            HmacAndroidHelper.throwUnsupported("Unable to obtain android.graphics.Path");
            return false;
        }
    }
}
