/*
 * Stands in for androidx.appfunctions' SchemaAppFunctionInventory (not served): the app functions an
 * app declares through schemas (the generated "$..._Impl" subclass the app would ship), keyed by
 * schema and by function id. The app declares none, so both maps are empty.
 */
package androidx.appfunctions.internal;

import java.util.Collections;
import java.util.Map;

public class SchemaAppFunctionInventory {
    public Map getSchemaFunctionsMap() {
        return Collections.emptyMap();
    }

    public Map<String, Object> getFunctionIdToMetadataMap() {
        return Collections.emptyMap();
    }

    // The initializer of the lazy function-id map (the decompiled delegate lambda calls it with the inventory).
    public static Map<String, Object> functionIdToMetadataMap(SchemaAppFunctionInventory inventory) {
        return inventory.getFunctionIdToMetadataMap();
    }
}
