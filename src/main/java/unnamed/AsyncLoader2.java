/*
 * A single-method loader that takes a Context, q8 options and a Continuation3 and returns an
 * Object.
 */
package unnamed;

import dramerex.q8;

import android.content.Context;

public interface AsyncLoader2 {

    Object load(Context ctx, q8 loadingOptions, Continuation3 continuation);
}
