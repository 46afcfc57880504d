/*
 * The base of the copied androidx.appfunctions data-type metadata (AppFunctionDataTypeMetadata; the
 * library is not served): nullability and description, value equality over both, reference
 * resolution against a components' data types, and one compatibility check of this type against
 * another. The copies override that check under four names (checkCompatibility, validateAgainst,
 * validate, collectReferences); collectNested runs whichever one a subclass overrides (each base
 * form hands on to the next, the last one fails).
 */
package unnamed;

import java.util.LinkedHashSet;

public abstract class TypeMetadata {
    public final String description;
    public final boolean isNullable;
    /** The same two values under the names some copies read. */
    public final String typeDescription;
    public final boolean nullable;

    public TypeMetadata(String description, boolean isNullable) {
        this.description = description;
        this.isNullable = isNullable;
        this.typeDescription = description;
        this.nullable = isNullable;
    }

    /**
     * The type a reference stands for in components (its data type of that name); any other type
     * is itself. An unknown reference fails.
     */
    public static TypeMetadata resolve(AppFunctionComponentsMetadata components, TypeMetadata type) {
        if (type instanceof AppFunctionReferenceMetadata) {
            String name = ((AppFunctionReferenceMetadata) type).referenceDataType;
            Object target = components.dataTypes.get(name);
            if (!(target instanceof TypeMetadata)) {
                throw new IllegalArgumentException("Unable to resolve the reference: " + name);
            }
            return (TypeMetadata) target;
        }
        return type;
    }

    public static TypeMetadata resolveReference(AppFunctionComponentsMetadata components, TypeMetadata type) {
        return resolve(components, type);
    }

    public static TypeMetadata resolveTypeMetadata(AppFunctionComponentsMetadata components, TypeMetadata type) {
        return resolve(components, type);
    }

    public static TypeMetadata resolveMetadata(AppFunctionComponentsMetadata components, TypeMetadata type) {
        return resolve(components, type);
    }

    /** Checks that other (resolved in otherComponents) is compatible with this type; throws if not. */
    public final void collectNested(TypeMetadata other, AppFunctionComponentsMetadata components,
            AppFunctionComponentsMetadata otherComponents, LinkedHashSet visited) {
        checkCompatibility(other, components, otherComponents, visited);
    }

    public void checkCompatibility(TypeMetadata other, AppFunctionComponentsMetadata components,
            AppFunctionComponentsMetadata otherComponents, LinkedHashSet visited) {
        validateAgainst(other, components, otherComponents, visited);
    }

    public void validateAgainst(TypeMetadata other, AppFunctionComponentsMetadata components,
            AppFunctionComponentsMetadata otherComponents, LinkedHashSet visited) {
        validate(other, components, otherComponents, visited);
    }

    public void validate(TypeMetadata other, AppFunctionComponentsMetadata components,
            AppFunctionComponentsMetadata otherComponents, LinkedHashSet visited) {
        collectReferences(other, components, otherComponents, visited);
    }

    public void collectReferences(TypeMetadata other, AppFunctionComponentsMetadata components,
            AppFunctionComponentsMetadata otherComponents, LinkedHashSet visited) {
        throw new IllegalStateException("no compatibility check for " + getClass().getName());
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TypeMetadata)) {
            return false;
        }
        TypeMetadata o = (TypeMetadata) other;
        return isNullable == o.isNullable && java.util.Objects.equals(description, o.description);
    }

    @Override
    public int hashCode() {
        return 31 * Boolean.hashCode(isNullable) + (description != null ? description.hashCode() : 0);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(isNullable=" + isNullable + ", description=" + description + ")";
    }
}
