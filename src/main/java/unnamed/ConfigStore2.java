/*
 * Declares a keyed store: map view, value check, lookup, and setting with a fallback.
 */
package unnamed;

import androidx.compose.runtime.saveable.SaveableStateRegistry;
import java.util.Map;
import kotlin.jvm.functions.Function0;

public interface ConfigStore2 {

    Map toMap();

    boolean containsValue(Object value);

    Object lookup(String key);

    SaveableStateRegistry.Entry setValue(String key, Function0 fallback);
}
