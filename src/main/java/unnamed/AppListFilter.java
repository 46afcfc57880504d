/*
 * Collection copies under the name AppListFilter: kotlin's toList / toSet of an Iterable
 * (ValueObserver snapshots its listeners, ConfigFactory collects its pairs).
 */
package unnamed;

import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class AppListFilter {

    private AppListFilter() {
    }

    public static List toList(Iterable items) {
        return CollectionsKt.toList(items);
    }

    public static Set toSet(Iterable items) {
        return CollectionsKt.toSet(items);
    }
}
