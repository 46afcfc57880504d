/*
 * Base holder that keeps a UUID, an mv0 listener and an insertion-ordered set together, unchanged
 * after construction.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.UUID;

public abstract class UniqueDataHolder {

    public final UUID uuid;
    public final mv0 listener;
    public final LinkedHashSet set;

    public UniqueDataHolder(UUID uuid, mv0 listener, LinkedHashSet set) {
        this.uuid = uuid;
        this.listener = listener;
        this.set = set;
    }

}
