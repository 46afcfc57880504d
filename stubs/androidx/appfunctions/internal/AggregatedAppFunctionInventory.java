/*
 * Stands in for androidx.appfunctions' AggregatedAppFunctionInventory (not served): the metadata of
 * each app function by id. The app defines none, so the map is empty.
 */
package androidx.appfunctions.internal;

import java.util.Collections;
import java.util.Map;

public class AggregatedAppFunctionInventory {
    public Map<String, Object> getFunctionIdToMetadataMap() {
        return Collections.emptyMap();
    }
}
