/*
 * Function-like source that returns a value for a key and can be reset.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface CachedValueSource extends ChartColor, Function1 {
    abstract Object get(Object arg0);

    abstract void reset();
}
