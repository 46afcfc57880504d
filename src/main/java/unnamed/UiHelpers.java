/*
 * Static UI helpers that share no state with each other: a cached app-icon loader, a
 * least-squares polynomial fit built on dot, and a bit-mask test. loadAppIcon keeps icons in
 * NoIconBitmapCache's shared Drawable cache and locks on it. solveLeastSquares calls dot for every
 * projection, norm and right-hand side. (This class also held copies of library internals that no
 * code called and that read private library state: Compose's VelocityTracker sample feed,
 * ConstraintLayout's Optimizer.checkMatchParent and a Compose node-emitting group; they are not
 * kept - the libraries run their own.)
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;


public abstract class UiHelpers {
    public static final boolean[] cacheBuffer = new boolean[3];

    /**
     * Returns null for a null package name. Otherwise it looks the icon up in the shared cache
     * and, on a miss, loads it through the application context's PackageManager. Lookup and load
     * both run while holding the cache's monitor, so concurrent callers wait for each other.
     */
    public static Drawable loadAppIcon(Context context, String packageName) {
        if (packageName == null) {
            return null;
        }

        BitmapLruCache cache = NoIconBitmapCache.iconCache;
        synchronized (cache) {
            Drawable cached = (Drawable) cache.get(packageName);
            if (cached == null) {
                Context appContext = context.getApplicationContext();
                cached = com.lorsaza.gphone.uninstaller.comm.PackageHelper
                        .loadAppIcon(context, appContext.getPackageManager(), packageName);
                // Only non-null icons are stored, so a failed load is tried again on the next
                // call.
                if (cached != null) {
                    Drawable prev = (Drawable) cache.put(packageName, cached);
                }
            }
            return cached;
        }
    }

    /**
     * Fits y against x with a polynomial of degree min(2, pointCount - 1) by QR: the columns 1, x
     * and x² are orthonormalised into orthoBasis, their projections are kept in triangular, and
     * back-substitution fills outCoeffs lowest degree first. x and y need at least pointCount
     * entries, and outCoeffs needs at least maxDegree + 1. Example: x = {0, 1}, y = {1, 3} gives
     * degree 1 and coefficients {1, 2}, that is y = 1 + 2x.
     */
    public static final void solveLeastSquares(float[] x, float[] y, int pointCount, float[] outCoeffs) {
        if (pointCount == 0) {
            Preconditions3.checkArgument("At least one point must be provided");
        }

        // One point gives a constant, two give a line, and three or more give a quadratic.
        int maxDegree = Math.min(2, pointCount - 1);
        int numBasis = maxDegree + 1;

        float[][] vandermonde = new float[numBasis][];
        for (int i = 0; i < numBasis; i++) {
            vandermonde[i] = new float[pointCount];
        }

        for (int j = 0; j < pointCount; j++) {
            vandermonde[0][j] = 1.0f;
            for (int deg = 1; deg < numBasis; deg++) {
                vandermonde[deg][j] = vandermonde[deg - 1][j] * x[j];
            }
        }

        float[][] orthoBasis = new float[numBasis][];
        for (int i = 0; i < numBasis; i++) {
            orthoBasis[i] = new float[pointCount];
        }

        float[][] triangular = new float[numBasis][];
        for (int i = 0; i < numBasis; i++) {
            triangular[i] = new float[numBasis];
        }

        for (int k = 0; k < numBasis; k++) {
            float[] currentOrtho = orthoBasis[k];
            System.arraycopy(vandermonde[k], 0, currentOrtho, 0, pointCount);

            // Each projection is taken from the vector as already reduced by earlier ones, so
            // currentOrtho ends orthogonal to every earlier basis vector.
            for (int prev = 0; prev < k; prev++) {
                float projection = dot(currentOrtho, orthoBasis[prev]);
                for (int idx = 0; idx < pointCount; idx++) {
                    currentOrtho[idx] -= orthoBasis[prev][idx] * projection;
                }
            }

            float norm = (float) Math.sqrt(dot(currentOrtho, currentOrtho));
            // Clamping the norm to 1e-6 keeps the division finite when a column depends on earlier
            // ones, for example when every x is equal and the x column reduces to zeros.
            if (norm < 1e-06f) {
                norm = 1e-06f;
            }

            float invNorm = 1.0f / norm;
            for (int idx = 0; idx < pointCount; idx++) {
                currentOrtho[idx] *= invNorm;
            }

            float[] triangularRow = triangular[k];
            for (int col = 0; col < numBasis; col++) {
                if (col < k) {
                    triangularRow[col] = 0.0f;
                } else {
                    triangularRow[col] = dot(currentOrtho, vandermonde[col]);
                }
            }
        }

        for (int idx = maxDegree; -1 < idx; idx--) {
            float sol = dot(orthoBasis[idx], y);
            float[] triangularRow = triangular[idx];
            for (int degree = maxDegree; degree > idx; degree--) {
                sol -= triangularRow[degree] * outCoeffs[degree];
            }
            // Continuing the example: dot(q1, y) = 1.414 divided by 0.707 gives 2; then 2.828 -
            // 0.707 * 2 = 1.414, divided by 1.414, gives 1.
            outCoeffs[idx] = sol / triangularRow[idx];
        }
    }

    /**
     * Sums a[i] * b[i] over a's length, so b must be at least as long as a; empty arrays give 0.
     */
    public static final float dot(float[] a, float[] b) {
        int size = a.length;
        float result = 0.0f;
        for (int i = 0; i < size; i++) {
            result += a[i] * b[i];
        }
        return result;
    }

    /**
     * True only when every bit of flag is set in value: 0b110 with flag 0b100 is true, with 0b101
     * false, and a flag of 0 is always true.
     */
    public static final boolean hasFlag(int value, int flag) {
        return (value & flag) == flag;
    }
}
