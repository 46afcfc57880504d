/*
 * Type metadata for a reference to a named data type. Equality and hashing add the referenced type
 * name to the base fields. When it is compared to other metadata, both sides are resolved through
 * their definitions before the nested check runs.
 */
package unnamed;

import java.util.LinkedHashSet;

public final class AppFunctionReferenceMetadata extends TypeMetadata {
    public final String referenceDataType;

    public AppFunctionReferenceMetadata(String referenceDataType, String description, boolean isNullable) {
        super(description, isNullable);
        this.referenceDataType = referenceDataType;
    }

    @Override
    public final boolean equals(Object other) {
        // Base fields are checked first, so a mismatched description or nullability fails before
        // the type check.
        if (!super.equals(other)) {
            return false;
        }
        if (!(other instanceof AppFunctionReferenceMetadata)) {
            return false;
        }
        else {
            return DebugLog.equalsStrings(this.referenceDataType, ((AppFunctionReferenceMetadata) other).referenceDataType);
        }
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier combination; referenceDataType must not be null here.
        return 31 * super.hashCode() + this.referenceDataType.hashCode();
    }

    @Override
    public final String toString() {
        return StringBuilders.finish(new StringBuilder("AppFunctionReferenceTypeMetadata(referenceDataType=").append(this.referenceDataType)
                .append(", isNullable=").append(this.nullable).append(",description="), this.description, ")");
    }

    @Override
    public final void collectReferences(TypeMetadata metadata, AppFunctionComponentsMetadata definitions, AppFunctionComponentsMetadata otherDefinitions, LinkedHashSet set2) {
        // Records each (this type, other type) pair in set2, so a cycle of references stops on its
        // second visit instead of recursing.
        if (metadata instanceof AppFunctionReferenceMetadata) {
            String dataType = ((AppFunctionReferenceMetadata) metadata).referenceDataType;
            Pair3 pair = new Pair3(this.referenceDataType, dataType);
            //防无限递归
            if (set2.contains(pair)) {
                return;
            }
            set2.add(pair);
        }
        // This metadata is resolved against definitions and the other against otherDefinitions.
        // The resolved pair then carries on the comparison with the same visited set.
        TypeMetadata typeMetadata = TypeMetadata.resolveMetadata(definitions, this);
        typeMetadata.collectNested(TypeMetadata.resolveMetadata(otherDefinitions, metadata), definitions, otherDefinitions, set2);

    }
}
