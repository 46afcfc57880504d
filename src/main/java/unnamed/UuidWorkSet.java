/*
 * Builds a UniqueDataHolder from a UUID, a TaskSpec and an ordered set, and adds nothing else.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.UUID;

public final class UuidWorkSet extends UniqueDataHolder {
    public UuidWorkSet(UUID uuid, TaskSpec taskSpec, LinkedHashSet linkedHashSet) {
        super(uuid, taskSpec, linkedHashSet);
    }
}
