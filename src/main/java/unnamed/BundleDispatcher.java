/*
 * Handles a Bundle by launching one coroutine per entry of the inherited entries map. It passes
 * each entry's key, its EntryHandler and the bundle into the launched block, and returns right
 * after launching without waiting for any of that work.
 */
package unnamed;

import android.os.Bundle;

import java.util.Map;
import java.util.Set;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class BundleDispatcher extends ScopedEntriesTask implements BundleHandler {
    @Override
    public final Object handle(Bundle bundle, ResumableContinuation continuation) {
        // An empty map launches nothing and still returns UnitResult.INSTANCE.
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) entries).entrySet()) {
            String key = (String) entry.getKey();
            EntryHandler folder = (EntryHandler) entry.getValue();
            CoroutineScope coroutineScope = (CoroutineScope) scope;
            dramerex.a3 listener = new dramerex.a3(key, folder, null, bundle, (byte) 16);
            dramerex.ws3 block = new dramerex.ws3(listener, null);
            CoroutineLauncher.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, 0, block, 2);
        }
        return UnitResult.INSTANCE;
    }

    public BundleDispatcher(CoroutineScope taskScope, Map map, dramerex.ub3 ub) {
        super(taskScope, map, ub);
    }
}
