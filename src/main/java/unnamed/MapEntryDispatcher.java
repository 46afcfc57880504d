/*
 * Fans each sink call out over backingMap, which comes from ScopedListenerMap; its keys must be
 * Strings and its values EventSinks, or the casts throw ClassCastException. Each entry gets one
 * task, launched on scope with TaskContexts.DEFAULT. Each method returns once launching is done,
 * with UnitResult.INSTANCE for the suspend-style ones, without waiting for any task, and the
 * callback argument is not used. An empty map launches nothing. Each method passes its own byte
 * with the task: 2 for reset, 21 for complete, 24 for map, 20 for event and 6 for payload.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

/** Forwards every call to each listener in the map, launching one task per listener. */
public final class MapEntryDispatcher extends ScopedListenerMap implements SuspendEventSink, EventSink {
    public MapEntryDispatcher(WorkScope workScope, Map map, dramerex.ub3 options) {
        super(workScope, map, options);
    }

    @Override
    public final void notifyReset() {
        // Tasks are launched in the map's iteration order, but nothing here orders when they
        // finish.
        Iterator it = ((Map) backingMap).entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String k = (String) entry.getKey();
            EventSink v = (EventSink) entry.getValue();
            WorkScope workScope = (WorkScope) scope;
            // Reset carries no argument, so only the key and the listener go into the task.
            dramerex.ws3 task = new dramerex.ws3(new dramerex.c3(k, v, null, (byte) 2), null);
            Launcher.launch(workScope, TaskContexts.DEFAULT, 0, task, 2);
        }
    }

    @Override
    public final Object notifyComplete(SuspendCallback callback) {
        Iterator it = ((Map) backingMap).entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String k = (String) entry.getKey();
            EventSink v = (EventSink) entry.getValue();
            WorkScope workScope = (WorkScope) scope;
            dramerex.ws3 task = new dramerex.ws3(new dramerex.c3(k, v, null, (byte) 21), null);
            Launcher.launch(workScope, TaskContexts.DEFAULT, 0, task, 2);
        }
        return UnitResult.INSTANCE;
    }

    @Override
    public final Object notifyMap(Map map, SuspendCallback callback) {
        Iterator it = ((Map) backingMap).entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String k = (String) entry.getKey();
            EventSink v = (EventSink) entry.getValue();
            WorkScope workScope = (WorkScope) scope;
            // Every listener's task receives the same map reference the caller passed.
            dramerex.ws3 task = new dramerex.ws3(new dramerex.a3(k, v, null, map, (byte) 24), null);
            Launcher.launch(workScope, TaskContexts.DEFAULT, 0, task, 2);
        }
        return UnitResult.INSTANCE;
    }

    @Override
    public final Object notifyEvent(dramerex.ec3 event, SuspendCallback callback) {
        Iterator it = ((Map) backingMap).entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String k = (String) entry.getKey();
            EventSink v = (EventSink) entry.getValue();
            WorkScope workScope = (WorkScope) scope;
            dramerex.ws3 task = new dramerex.ws3(new dramerex.a3(k, v, null, event, (byte) 20), null);
            Launcher.launch(workScope, TaskContexts.DEFAULT, 0, task, 2);
        }
        return UnitResult.INSTANCE;
    }

    @Override
    public final Object notifyPayload(Payload payload, SuspendCallback callback) {
        Iterator it = ((Map) backingMap).entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String k = (String) entry.getKey();
            EventSink v = (EventSink) entry.getValue();
            WorkScope workScope = (WorkScope) scope;
            // Every listener's task gets the same payload object.
            dramerex.ws3 task = new dramerex.ws3(new dramerex.a3(k, v, null, payload, (byte) 6), null);
            Launcher.launch(workScope, TaskContexts.DEFAULT, 0, task, 2);
        }
        return UnitResult.INSTANCE;
    }
}
