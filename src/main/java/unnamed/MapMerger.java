/*
 * Merges a source dg1 into a target; an empty source returns the target itself. Otherwise entries
 * go into the target, or into target.b() when target.a is false.
 */
package unnamed;

import dramerex.dg1;

public final class MapMerger implements FieldMerger {
    public static dg1 mergeMutable2Maps(Object obj, Object obj2) {
        dg1 target = (dg1) obj;
        dg1 source = (dg1) obj2;
        if (!source.isEmpty()) {
            dg1 mutableTarget = target.a ? target : target.b();
            if (mutableTarget.a) {
                if (!source.isEmpty()) {
                    mutableTarget.putAll(source);
                }
                return mutableTarget;
            }
            // If even the chosen map fails the a check, AdUtils.onImmutableMap runs and null is
            // returned.
            AdUtils.onImmutableMap();
            return null;
        }
        return target;
    }
}
