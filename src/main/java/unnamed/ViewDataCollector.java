/*
 * Contract for filling a parameter map with defaults, with extras, and with values taken from a
 * view in a given context.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.HashMap;

public interface ViewDataCollector {
    void addDefaults(HashMap params);

    void addExtras(HashMap params);

    void addViewParams(HashMap params, Context context, View view);
}
