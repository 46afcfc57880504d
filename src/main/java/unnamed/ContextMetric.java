/*
 * Declares one method that derives a float value from an Android Context.
 */
package unnamed;

import android.content.Context;

/**
 * Computes a value from a {@link Context}.
 */
public interface ContextMetric {
    float measure(Context context);
}
