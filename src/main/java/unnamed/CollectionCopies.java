/*
 * Collection copies: kotlin's toList / toSet of an Iterable
 * (ValueObserver snapshots its listeners, ConfigFactory collects its pairs).
 */
package unnamed;

import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class CollectionCopies {

    private CollectionCopies() {
    }

    public static List toList(Iterable items) {
        return CollectionsKt.toList(items);
    }

    public static Set toSet(Iterable items) {
        return CollectionsKt.toSet(items);
    }
}
