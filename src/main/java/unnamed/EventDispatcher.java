/*
 * Turns each lifecycle callback into one coroutine launch per registered handler. Every callback
 * walks the handler map inherited from DispatcherBase and pairs each name with its EventHandler.
 * It wraps the pair in a dramerex.b1 task tagged with a byte code, wraps that in a ws3 block, and
 * launches it on the host scope through CoroutineLauncher.launch with EmptyContext. The callbacks
 * differ only in the code: stop 7, resume 5, pause 3, destroy 2, and dispatchCode0, 1, 4 and 6 use
 * their own numbers. Launches start in the map's iteration order, and an empty map launches
 * nothing.
 */
package unnamed;

import java.util.Map;
import java.util.Set;

public final class EventDispatcher extends DispatcherBase implements LifecycleEventListener {
    @Override
    public final void onStop() {
        // Only the entries present at this moment get a task; each is launched and not awaited
        // before the next.
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) this.map).entrySet()) {
            String name = (String) entry.getKey();
            EventHandler handler = (EventHandler) entry.getValue();
            // The host is cast on every entry, so a host of another type fails with
            // ClassCastException, but only when the map has at least one entry.
            DispatchScope scope = (DispatchScope) this.host;
            // Byte 7 is this callback's tag; the third argument is always null in every callback
            // here.
            dramerex.b1 task = new dramerex.b1(name, handler, null, (byte) 7);
            dramerex.ws3 block = new dramerex.ws3(task, null);
            // The 0 and 2 arguments are the same for every launch in this class.
            CoroutineLauncher.launch(scope, EmptyContext.INSTANCE, 0, block, 2);
        }
    }

    @Override
    public final void onResume() {
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) this.map).entrySet()) {
            String name = (String) entry.getKey();
            EventHandler handler = (EventHandler) entry.getValue();
            DispatchScope scope = (DispatchScope) this.host;
            dramerex.b1 task = new dramerex.b1(name, handler, null, (byte) 5);
            dramerex.ws3 block = new dramerex.ws3(task, null);
            CoroutineLauncher.launch(scope, EmptyContext.INSTANCE, 0, block, 2);
        }
    }

    @Override
    public final void onPause() {
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) this.map).entrySet()) {
            String name = (String) entry.getKey();
            EventHandler handler = (EventHandler) entry.getValue();
            DispatchScope scope = (DispatchScope) this.host;
            dramerex.b1 task = new dramerex.b1(name, handler, null, (byte) 3);
            dramerex.ws3 block = new dramerex.ws3(task, null);
            CoroutineLauncher.launch(scope, EmptyContext.INSTANCE, 0, block, 2);
        }
    }

    @Override
    public final void onDestroy() {
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) this.map).entrySet()) {
            String name = (String) entry.getKey();
            EventHandler handler = (EventHandler) entry.getValue();
            DispatchScope scope = (DispatchScope) this.host;
            dramerex.b1 task = new dramerex.b1(name, handler, null, (byte) 2);
            dramerex.ws3 block = new dramerex.ws3(task, null);
            CoroutineLauncher.launch(scope, EmptyContext.INSTANCE, 0, block, 2);
        }
    }

    @Override
    public final void dispatchCode1() {
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) this.map).entrySet()) {
            String name = (String) entry.getKey();
            EventHandler handler = (EventHandler) entry.getValue();
            DispatchScope scope = (DispatchScope) this.host;
            dramerex.b1 task = new dramerex.b1(name, handler, null, (byte) 1);
            dramerex.ws3 block = new dramerex.ws3(task, null);
            CoroutineLauncher.launch(scope, EmptyContext.INSTANCE, 0, block, 2);
        }
    }

    @Override
    public final void dispatchCode0() {
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) this.map).entrySet()) {
            String name = (String) entry.getKey();
            EventHandler handler = (EventHandler) entry.getValue();
            DispatchScope scope = (DispatchScope) this.host;
            dramerex.b1 task = new dramerex.b1(name, handler, null, (byte) 0);
            dramerex.ws3 block = new dramerex.ws3(task, null);
            CoroutineLauncher.launch(scope, EmptyContext.INSTANCE, 0, block, 2);
        }
    }

    @Override
    public final void dispatchCode4() {
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) this.map).entrySet()) {
            String name = (String) entry.getKey();
            EventHandler handler = (EventHandler) entry.getValue();
            DispatchScope scope = (DispatchScope) this.host;
            dramerex.b1 task = new dramerex.b1(name, handler, null, (byte) 4);
            dramerex.ws3 block = new dramerex.ws3(task, null);
            CoroutineLauncher.launch(scope, EmptyContext.INSTANCE, 0, block, 2);
        }
    }

    @Override
    public final void dispatchCode6() {
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) this.map).entrySet()) {
            String name = (String) entry.getKey();
            EventHandler handler = (EventHandler) entry.getValue();
            DispatchScope scope = (DispatchScope) this.host;
            dramerex.b1 task = new dramerex.b1(name, handler, null, (byte) 6);
            dramerex.ws3 block = new dramerex.ws3(task, null);
            CoroutineLauncher.launch(scope, EmptyContext.INSTANCE, 0, block, 2);
        }
    }

    public EventDispatcher(DispatchScope scope, Map handlers, dramerex.ub3 lifecycleOwner) {
        // All three arguments go unchanged to DispatcherBase, whose map and host fields the
        // callbacks read.
        super(scope, handlers, lifecycleOwner);
    }
}
