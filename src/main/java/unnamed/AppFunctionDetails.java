/*
 * What ArrangeUtils.fromMetadata builds from an indexed androidx.appfunctions metadata document (the
 * library's AppFunctionMetadata and its parts; the library is not served): FunctionDetails (the whole
 * function: its id, schema, parameters, response, components, description, deprecation, scope 0 global /
 * 1 activity, access level 100 self / 200 system / 300 trusted, enabled), PackageId (function id and
 * owning package), FunctionIdentifier (schema category, name, version), ParameterDetails, ResponseDetails,
 * DeprecationDetails and FunctionPolicy (the components the types refer to). ArrangeUtils imports these by
 * `import unnamed.AppFunctionDetails.*`.
 */
package unnamed;

import java.util.List;

public final class AppFunctionDetails {
    private AppFunctionDetails() {
    }

    /** The function's id and the package that declares it. */
    public static final class PackageId {
        public final String functionId;
        public final String packageName;

        public PackageId(String functionId, String packageName) {
            this.functionId = functionId;
            this.packageName = packageName;
        }
    }

    /** The schema a function implements (AppFunctionSchemaMetadata). */
    public static final class FunctionIdentifier {
        public final String category;
        public final String name;
        public final long version;

        public FunctionIdentifier(String category, String name, long version) {
            this.category = category;
            this.name = name;
            this.version = version;
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof FunctionIdentifier)) {
                return false;
            }
            FunctionIdentifier that = (FunctionIdentifier) other;
            return category.equals(that.category) && name.equals(that.name) && version == that.version;
        }

        @Override
        public int hashCode() {
            return (category.hashCode() * 31 + name.hashCode()) * 31 + Long.hashCode(version);
        }
    }

    /** One parameter (AppFunctionParameterMetadata). */
    public static final class ParameterDetails {
        public final String name;
        public final boolean isRequired;
        public final TypeMetadata dataType;
        public final String description;

        public ParameterDetails(String name, boolean isRequired, TypeMetadata dataType, String description) {
            this.name = name;
            this.isRequired = isRequired;
            this.dataType = dataType;
            this.description = description;
        }
    }

    /** The returned value (AppFunctionResponseMetadata). */
    public static final class ResponseDetails {
        public final TypeMetadata valueType;
        public final String description;

        public ResponseDetails(TypeMetadata valueType, String description) {
            this.valueType = valueType;
            this.description = description;
        }
    }

    /** Why the function is deprecated (AppFunctionDeprecationMetadata). */
    public static final class DeprecationDetails {
        public final String message;

        public DeprecationDetails(String message) {
            this.message = message;
        }
    }

    /** The shared data types the function's types refer to (AppFunctionComponentsMetadata). */
    public static final class FunctionPolicy {
        public final AppFunctionComponentsMetadata components;

        public FunctionPolicy(AppFunctionComponentsMetadata components) {
            this.components = components;
        }
    }

    /** The whole function (AppFunctionMetadata). */
    public static final class FunctionDetails {
        public final PackageId id;
        public final FunctionIdentifier schema;
        public final List parameters;
        public final ResponseDetails response;
        public final FunctionPolicy components;
        public final String description;
        public final DeprecationDetails deprecation;
        public final int scope;
        public final int accessLevel;
        public final boolean isEnabled;

        public FunctionDetails(PackageId id, FunctionIdentifier schema, List parameters, ResponseDetails response,
                FunctionPolicy components, String description, DeprecationDetails deprecation, int scope, int accessLevel,
                boolean isEnabled) {
            this.id = id;
            this.schema = schema;
            this.parameters = parameters;
            this.response = response;
            this.components = components;
            this.description = description;
            this.deprecation = deprecation;
            this.scope = scope;
            this.accessLevel = accessLevel;
            this.isEnabled = isEnabled;
        }
    }
}
