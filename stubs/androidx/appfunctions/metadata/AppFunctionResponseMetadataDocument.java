/*
 * Stand-in for androidx.appfunctions' AppFunctionResponseMetadataDocument (not served): the value type
 * an indexed function returns, with its description.
 */
package androidx.appfunctions.metadata;

public final class AppFunctionResponseMetadataDocument {
    private final AppFunctionDataTypeMetadataDocument valueType;
    private final String description;

    public AppFunctionResponseMetadataDocument(AppFunctionDataTypeMetadataDocument valueType, String description) {
        this.valueType = valueType;
        this.description = description;
    }

    public AppFunctionDataTypeMetadataDocument getValueType() {
        return valueType;
    }

    public String getDescription() {
        return description;
    }
}
