/*
 * Describes the unit type in app-function metadata. It checks that another type resolves to this
 * same kind, and it compares equal through the shared base fields.
 */
package unnamed;

import java.util.LinkedHashSet;

public final class AppFunctionUnitTypeMetadata extends TypeMetadata {
    public AppFunctionUnitTypeMetadata(String str, boolean z) {
        super(str, z);
    }

    @Override
    public final void validate(TypeMetadata appFunctionTypeMetadata, AppFunctionComponentsMetadata appFunctionComponentsMetadata, AppFunctionComponentsMetadata appFunctionComponentsMetadata2, LinkedHashSet linkedHashSet) {
        // The reference is resolved against the second components argument first; any resolved
        // type other than unit metadata throws an illegal-argument error naming both classes.
        TypeMetadata resolveTypeMetadata = TypeMetadata.resolveTypeMetadata(appFunctionComponentsMetadata2, appFunctionTypeMetadata);
        if (resolveTypeMetadata instanceof AppFunctionUnitTypeMetadata) {
            return;
        }
        ApiCompat.throwIllegalArgument("Expect ", AppFunctionUnitTypeMetadata.class, " but found ", resolveTypeMetadata.getClass());
    }

    public final String toString() {
        return "AppFunctionUnitTypeMetadata(isNullable=" + this.isNullable + ", description=" + this.description + ")";
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppFunctionUnitTypeMetadata)) {
            return false;
        }
        return super.equals(obj);
    }
}
