/*
 * Flattens a type that must satisfy every entry of matchAll at once into one object type.
 * resolveAllOf walks matchAll in order, looks references up in the components' dataTypes map,
 * recurses into nested all-of entries and merges their properties and required keys.
 * validateAgainst resolves the actual and expected all-of types this way, each against its own
 * components, and hands the two merged types to ResolvedTypeMetadata.validate.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class AppFunctionAllOfTypeMetadata extends TypeMetadata {
    /**
     * May be null; it is compared through DebugLog.equal and left out of the hash when null.
     */
    public final String description;
    /**
     * Entries are cast to TypeMetadata when resolved; only references, resolved types and nested
     * all-of types add anything to the merge.
     */
    public final ArrayList matchAll;

    public AppFunctionAllOfTypeMetadata(ArrayList matchAll, String description, boolean isNullable, String typeDescription) {
        super(typeDescription, isNullable);
        this.matchAll = matchAll;
        this.description = description;
    }

    @Override
    public final boolean equals(Object other) {
        // The superclass fields must match too, and matchAll must match element by element in the
        // same order.
        return super.equals(other) && (other instanceof AppFunctionAllOfTypeMetadata) &&
                DebugLog.equal(this.description, ((AppFunctionAllOfTypeMetadata) other).description) &&
                this.matchAll.equals(((AppFunctionAllOfTypeMetadata) other).matchAll);
    }

    @Override
    public final int hashCode() {
        // With a null description the hash stops here, so the description adds nothing to it.
        int hash = 31 * super.hashCode() + this.matchAll.hashCode();
        String desc = this.description;
        return desc != null ? 31 * hash + desc.hashCode() : hash;
    }

    @Override
    public final String toString() {
        return StringUtils3.finish(new StringBuilder("AppFunctionAllOfTypeMetadata(matchAll=").append(this.matchAll).append(", isNullable=").append(this.isNullable).append(", description="), this.typeDescription, ")");
    }

    // Merges the properties and required keys of every matched type into a single object type.
    public final ResolvedTypeMetadata resolveAllOf(AppFunctionComponentsMetadata components) {
        Map mergedProperties = new LinkedHashMap();
        Set mergedRequired = new LinkedHashSet();
        ArrayList items = this.matchAll;
        int size = items.size();

        for (int index = 0; index < size; index++) {
            TypeMetadata next = (TypeMetadata) items.get(index);
            // A reference whose key is missing aborts the whole merge with null; one that points
            // at a type other than ResolvedTypeMetadata is skipped.
            if (next instanceof AppFunctionReferenceMetadata) {
                Map dataTypes = components.dataTypes;
                String referenceKey = ((AppFunctionReferenceMetadata) next).referenceDataType;
                TypeMetadata refType = (TypeMetadata) dataTypes.get(referenceKey);
                if (refType == null) {
                    ContinuationHelper.log(StringUtils3.concat("Unable to resolve the ", referenceKey));
                    return null;
                }

                if (!(refType instanceof ResolvedTypeMetadata)) {
                    continue;
                }

                // putAll lets later entries overwrite earlier properties with the same name: for A
                // {x,y} required {x} then B {y,z} required {z}, the result has x, B's y and z, and
                // required {x,z}.
                mergedProperties.putAll(((ResolvedTypeMetadata) refType).properties);
                mergedRequired.addAll((Collection) ((ResolvedTypeMetadata) refType).references);
            } else if (next instanceof ResolvedTypeMetadata) {
                mergedProperties.putAll(((ResolvedTypeMetadata) next).properties);
                mergedRequired.addAll((Collection) ((ResolvedTypeMetadata) next).references);
            } else if (!(next instanceof AppFunctionAllOfTypeMetadata)) {
                continue;
            } else {
                ResolvedTypeMetadata resolved = ((AppFunctionAllOfTypeMetadata) next).resolveAllOf(components);
                if (resolved == null) {
                    return null;
                }
                mergedProperties.putAll(resolved.properties);
                mergedRequired.addAll((Collection) resolved.references);
            }
        }

        Set requiredSet = CollectionUtils.copyOf(mergedRequired);
        // The merged type is always non-nullable with an empty type description, whatever
        // isNullable this all-of had.
        return new ResolvedTypeMetadata(mergedProperties, requiredSet, this.description, false, "");
    }

    @Override
    public final void validateAgainst(TypeMetadata expected, AppFunctionComponentsMetadata actualComponents, AppFunctionComponentsMetadata expectedComponents, LinkedHashSet validated) {
        TypeMetadata expectedResolved = TypeMetadata.resolveReference(expectedComponents, expected);
        if (expectedResolved instanceof AppFunctionAllOfTypeMetadata) {
            try {
                ResolvedTypeMetadata actualResolved = this.resolveAllOf(actualComponents);
                // Each side resolves against its own components, so one reference name may point
                // at different types on the two sides.
                ResolvedTypeMetadata expectedResolvedAllOf = ((AppFunctionAllOfTypeMetadata) expectedResolved).resolveAllOf(expectedComponents);
                if (actualResolved == null || expectedResolvedAllOf == null) {
                    throw new IllegalArgumentException("Unable to resolve AllOf type");
                }
                actualResolved.validate(expectedResolvedAllOf, actualComponents, expectedComponents, validated);
                return;
            } catch (IllegalArgumentException ex) {
                // Validation failures are rewrapped with this prefix and keep the original
                // exception as cause.
                String message = "Type mismatch in AllOf properties: ";
                throw new IllegalArgumentException(StringUtils3.concat(message, ex.getMessage()), ex);
            }
        }
        // Reached when the expected side, after reference resolution, is not an all-of type.
        TypeErrors.expectedButFound("Expect ", AppFunctionAllOfTypeMetadata.class, " but found ", expectedResolved.getClass());
    }
}
