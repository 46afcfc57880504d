/*
 * Turns lifecycle events into calls on one of four kinds of target, chosen by kind. Kind 0 maps
 * each event to a LifecycleListener callback and then forwards it to an optional extra observer;
 * kind 1 acts once on ON_START; kind 2 toggles an ActionToggle and cleans up on destroy; kind 3
 * dispatches to handler lists cached per class in ClassInfoCache. target and info are untyped, so
 * each branch casts them and a mismatched argument fails only when an event arrives.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;

public final class LifecycleObserverAdapter implements LifecycleEventObserver {
    public final byte kind;
    public final Object target;
    public final Object info;

    /**
     * General constructor; target and info must match the casts in the branch kind selects, for
     * example a LifecycleListener and an optional LifecycleEventObserver for kind 0.
     */
    public LifecycleObserverAdapter(Object target, Object info, byte kind) {
        this.kind = kind;
        this.target = target;
        this.info = info;
    }

    @Override
    public void onStateChanged(LifecycleOwner2 source, LifecycleEvent event) {
        byte b = this.kind;
        Object obj = this.target;
        Object obj2 = this.info;
        switch (b) {
            case 0: {
                LifecycleListener lifecycleListener = (LifecycleListener) obj;
                switch (event) {
                    case ON_CREATE: {
                        lifecycleListener.onCreate(source);
                        break;
                    }

                    case ON_START: {
                        lifecycleListener.onStart(source);
                        break;
                    }

                    case ON_RESUME: {
                        lifecycleListener.onResume(source);
                        break;
                    }

                    case ON_PAUSE: {
                        // onPause is the only callback here that does not receive the source.
                        lifecycleListener.onPause();
                        break;
                    }

                    case ON_STOP: {
                        lifecycleListener.onStop(source);
                        break;
                    }

                    case ON_DESTROY:
                        lifecycleListener.onDestroy(source);
                        break;

                    case ON_ANY: {
                        // ON_ANY goes to Preconditions.fail and returns early, so the extra
                        // observer never hears it.
                        Preconditions.fail("ON_ANY must not been send by anybody");
                        return;
                    }
                }

                LifecycleEventObserver iLifecycleObserver = (LifecycleEventObserver) obj2;
                if (iLifecycleObserver != null) {
                    iLifecycleObserver.onStateChanged(source, event);
                }
                return;
            }

            case 1:
                // Only ON_START does anything: the target's observe is called with this adapter,
                // then info is released; every other event is ignored.
                if (event == LifecycleEvent.ON_START) {
                    ((Subscribable) obj).observe(this);
                    ((Releasable) obj2).release();
                    return;
                }
                return;

            case 2:
                ActionToggle toggleAction = (ActionToggle) obj;
                switch (event) {
                    case ON_START: {
                        toggleAction.setActive(true);
                        return;
                    }
                    case ON_STOP: {
                        toggleAction.setActive(false);
                        return;
                    }
                    case ON_DESTROY: {
                        // reset runs before info's observe is called with this adapter.
                        toggleAction.reset();
                        ((Subscribable) obj2).observe(this);
                        return;
                    }
                    default:
                        return;
                }

            default:
                ClassInfo classInfo = (ClassInfo) obj2;
                LifecycleTarget lifecycleTarget = (LifecycleTarget) obj;
                HashMap handlers = classInfo.handlers;
                // The event's own handler list runs before the ON_ANY list, so ON_ANY handlers run
                // after the specific ones for the same event.
                ClassInfo.invokeCallbacks((List) handlers.get(event), source, event, lifecycleTarget);
                ClassInfo.invokeCallbacks((List) handlers.get(LifecycleEvent.ON_ANY), source, event, lifecycleTarget);
        }
    }

    public LifecycleObserverAdapter(ActionToggle iLifecycle, BackAction backAction, Subscribable iLifecycleObserver) {
        this.kind = 2;
        this.target = iLifecycle;
        this.info = iLifecycleObserver;
    }

    public LifecycleObserverAdapter(LifecycleTarget obj) {
        this.kind = 3;
        this.target = obj;
        ClassInfoCache companion = ClassInfoCache.INSTANCE;
        Class<?> cls = obj.getClass();
        // Class info is looked up by runtime class; on a miss createInfo builds it with a null
        // second argument.
        ClassInfo classInfo = (ClassInfo) companion.infoCache.get(cls);
        if (classInfo == null) {
            classInfo = companion.createInfo(cls, null);
        }
        this.info = classInfo;
    }
}
