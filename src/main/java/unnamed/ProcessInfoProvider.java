/*
 * Supplies per-process identity: the process name, the pid, a random UUID made once per instance,
 * and whether the process name equals the application's process name. The lazy values are computed
 * on first read. withProcessEntry returns a map keyed by the process name, whose entry pairs the
 * current pid with that UUID.
 */
package unnamed;

import android.content.Context;
import android.os.Process;

import java.util.Collections;
import java.util.UUID;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ProcessInfoProvider {
    public boolean closed;
    public final Context context;
    public final Lazy keyLazy;
    public final int pid;
    public final Lazy valueLazy;
    public final Lazy tagLazy;

    public ProcessInfoProvider(Context context, EmptyHolder2 emptyHolder) {
        this.context = context;
        this.keyLazy = LazyKt.lazy(() -> ProcessHelper.getProcessName(context));
        this.pid = Process.myPid();
        this.valueLazy = LazyKt.lazy(() -> UUID.randomUUID().toString());
        // This reads the process name through getKey, so keyLazy is forced first.
        this.tagLazy = LazyKt.lazy(() -> getKey().equals(context.getApplicationInfo().processName));
    }

    public final Map withProcessEntry(Map map) {
        if (map == null) {
            // With no input map, a one-entry immutable map is returned.
            return Collections.singletonMap(getKey(), new ProcessEntry(Process.myPid(), (String) this.valueLazy.getValue()));
        }
        // The caller's map is copied, so it is left untouched. An existing entry for this process
        // name is replaced in place, and insertion order is kept.
        map = new LinkedHashMap(map);
        map.put(getKey(), new ProcessEntry(Process.myPid(), (String) this.valueLazy.getValue()));
        return Collections.unmodifiableMap(map);
    }

    public final String getKey() {
        return (String) this.keyLazy.getValue();
    }

    public final String getUuid() {
        return (String) this.valueLazy.getValue();
    }

}
