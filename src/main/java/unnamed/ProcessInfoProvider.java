package unnamed;

import android.content.Context;
import android.os.Process;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ProcessInfoProvider {
    public boolean closed;
    public final Context context;
    public final LazyHolder keyLazy;
    public final int pid;
    public final LazyHolder valueLazy;
    public final LazyHolder tagLazy;

    public ProcessInfoProvider(Context context, EmptyHolder2 emptyHolder) {
        this.context = context;
        this.keyLazy = new LazyHolder(new KeyInitializer(this, (byte) 0));
        this.pid = Process.myPid();
        this.valueLazy = new LazyHolder(new ValueInitializer(emptyHolder, (byte) 0));
        this.tagLazy = new LazyHolder(new KeyInitializer(this, (byte) 1));
    }

    public final Map withProcessEntry(Map map) {
        if (map == null) {
            return Collections.singletonMap(getKey(), new ProcessEntry(Process.myPid(), (String) this.valueLazy.getValue()));
        }
        map = new LinkedHashMap(map);
        map.put(getKey(), new ProcessEntry(Process.myPid(), (String) this.valueLazy.getValue()));
        return CapacityHelper.immutableCopy(map);
    }

    public final String getKey() {
        return (String) this.keyLazy.getValue();
    }

}
