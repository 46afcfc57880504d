/*
 * Stand-in for androidx.appfunctions' AppFunctionMetadataDocument (the AppSearch document an app's
 * function metadata is indexed as; the library is not served): the schema (category, name, version),
 * parameters, response, deprecation, description, scope ("global" / "activity"), access level
 * ("self" / "system" / "androidTrusted") and whether the function is enabled by default. Nothing in
 * this build indexes or reads such documents.
 */
package androidx.appfunctions.metadata;

import java.util.List;

public final class AppFunctionMetadataDocument {
    private final String id;
    private final String schemaCategory;
    private final String schemaName;
    private final Long schemaVersion;
    private final List<AppFunctionParameterMetadataDocument> parameters;
    private final AppFunctionResponseMetadataDocument response;
    private final AppFunctionDeprecationMetadataDocument deprecation;
    private final String description;
    private final String scope;
    private final String accessLevel;
    private final Boolean isEnabledByDefault;

    public AppFunctionMetadataDocument(String id, String schemaCategory, String schemaName, Long schemaVersion,
            List<AppFunctionParameterMetadataDocument> parameters, AppFunctionResponseMetadataDocument response,
            AppFunctionDeprecationMetadataDocument deprecation, String description, String scope, String accessLevel,
            Boolean isEnabledByDefault) {
        this.id = id;
        this.schemaCategory = schemaCategory;
        this.schemaName = schemaName;
        this.schemaVersion = schemaVersion;
        this.parameters = parameters;
        this.response = response;
        this.deprecation = deprecation;
        this.description = description;
        this.scope = scope;
        this.accessLevel = accessLevel;
        this.isEnabledByDefault = isEnabledByDefault;
    }

    public String getId() {
        return id;
    }

    public String getSchemaCategory() {
        return schemaCategory;
    }

    public String getSchemaName() {
        return schemaName;
    }

    public Long getSchemaVersion() {
        return schemaVersion;
    }

    public List<AppFunctionParameterMetadataDocument> getParameters() {
        return parameters;
    }

    public AppFunctionResponseMetadataDocument getResponse() {
        return response;
    }

    public AppFunctionDeprecationMetadataDocument getDeprecation() {
        return deprecation;
    }

    public String getDescription() {
        return description;
    }

    public String getScope() {
        return scope;
    }

    public String getAccessLevel() {
        return accessLevel;
    }

    public Boolean isEnabledByDefault() {
        return isEnabledByDefault;
    }
}
