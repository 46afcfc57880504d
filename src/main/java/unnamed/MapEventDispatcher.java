/*
 * Fans one incoming event out to every registered hook by launching one coroutine task per hook
 * entry in the dispatcher's coroutineScope. Each map entry's key and EventHook value are wrapped,
 * together with the event arguments, in a task object and then in a ws3 action, and
 * CoroutineLauncher.launch starts it with EmptyContext. Both overloads return VoidResult.INSTANCE
 * at once without waiting for the launched tasks, so hooks run concurrently and in no guaranteed
 * order. An empty hook map launches nothing.
 */
package unnamed;

import dramerex.ec3;
import dramerex.i01;
import dramerex.i2;
import dramerex.ub3;
import dramerex.ws3;

import java.util.Iterator;
import java.util.Map;

public final class MapEventDispatcher extends HookDispatcherBase implements EventHandler {

    public MapEventDispatcher(TaskScope coroutineScope, Map hooks, ub3 predicate) {
        super(coroutineScope, hooks, predicate);
    }

    @Override
    public final Object dispatch(ec3 request, i2 response, EventContext context, ResumableContinuation2 continuation) {
        ec3 eventRequest = request;
        i2 eventResponse = response;
        EventContext eventContext = context;

        // Each hook gets its own task, so a slow hook does not hold back the loop that launches
        // the others.
        Map hookMap = (Map) this.hooks;
        Iterator<Map.Entry<String, Object>> iterator = hookMap.entrySet().iterator();

        // Launch one task per registered hook
        while (iterator.hasNext()) {
            Map.Entry<String, Object> entry = iterator.next();
            String eventName = entry.getKey();
            EventHook hookList = (EventHook) entry.getValue();

            TaskScope scope = (TaskScope) this.coroutineScope;
            RequestHookTask eventData = new RequestHookTask(eventName, hookList, null, eventRequest, eventResponse, eventContext);
            ws3 action = new ws3(eventData, null);
            // The launch call returns at once, so the loop goes on to the next hook while earlier
            // tasks may still be running.
            CoroutineLauncher.launch(scope, EmptyContext.INSTANCE, 0, action, 2);
        }

        return VoidResult.INSTANCE;
    }

    @Override
    public final Object dispatch(i01 eventInfo, EventContext context, ResumableContinuation2 continuation) {
        i01 info = eventInfo;
        EventContext eventContext = context;

        Map hookMap = (Map) this.hooks;
        Iterator<Map.Entry<String, Object>> iterator = hookMap.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, Object> entry = iterator.next();
            String eventName = entry.getKey();
            EventHook hookList = (EventHook) entry.getValue();

            TaskScope scope = (TaskScope) this.coroutineScope;
            // This overload builds a DispatchedTask from the event info and context, where the
            // other builds a RequestHookTask from the request and response.
            DispatchedTask eventData = new DispatchedTask(eventName, hookList, null, info, eventContext, (byte) 25);
            ws3 action = new ws3(eventData, null);
            CoroutineLauncher.launch(scope, EmptyContext.INSTANCE, 0, action, 2);
        }

        return VoidResult.INSTANCE;
    }
}
