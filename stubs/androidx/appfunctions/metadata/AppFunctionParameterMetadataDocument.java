/*
 * Stand-in for androidx.appfunctions' AppFunctionParameterMetadataDocument (not served): one parameter
 * of an indexed function: its name, whether it is required, its data type and its description.
 */
package androidx.appfunctions.metadata;

public final class AppFunctionParameterMetadataDocument {
    private final String name;
    private final boolean isRequired;
    private final AppFunctionDataTypeMetadataDocument dataTypeMetadata;
    private final String description;

    public AppFunctionParameterMetadataDocument(String name, boolean isRequired,
            AppFunctionDataTypeMetadataDocument dataTypeMetadata, String description) {
        this.name = name;
        this.isRequired = isRequired;
        this.dataTypeMetadata = dataTypeMetadata;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public boolean isRequired() {
        return isRequired;
    }

    public AppFunctionDataTypeMetadataDocument getDataTypeMetadata() {
        return dataTypeMetadata;
    }

    public String getDescription() {
        return description;
    }
}
