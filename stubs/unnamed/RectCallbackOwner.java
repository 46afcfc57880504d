/*
 * Stand-in for Compose's private rect-callback dispatcher (the owner's RectManager side) as
 * IndexedFunction kinds 1 and 2 use it: the pending dispatch (key, value, callback), flush,
 * schedule(node, throttle, debounce), the listener sets cached per key and their float map.
 */
package unnamed;

import androidx.collection.MutableObjectFloatMap;
import androidx.collection.MutableScatterSet;
import kotlin.jvm.functions.Function1;

public abstract class RectCallbackOwner {
    public boolean pending;
    public Object pendingKey;
    public Object pendingValue;
    public Function1 pendingFn;
    public CacheMapBuilder cache;
    public MutableObjectFloatMap floats;

    public abstract void flush();

    public abstract void schedule(RectCallbackNode node, long throttle, long debounce);

    public abstract void detach(MutableScatterSet listeners);
}
