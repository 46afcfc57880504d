/*
 * Holds one process-wide mutable scatter map, created empty when the class loads.
 */
package unnamed;

import androidx.collection.MutableScatterMap;
import androidx.collection.ScatterMapKt;

public abstract class ScatterMapHolder {
    public static final MutableScatterMap scatterMap = ScatterMapKt.mutableScatterMapOf();
}
