/*
 * Two-form callback that replays one of two composable calls with captured arguments. The first
 * constructor sets id 0 and stores the arguments for Companion.serviceRegisterFunc; the second
 * sets id 1 and stores those for Helper.serviceDeregisterFunc. Both forms share the same Object
 * fields, and invoke casts them back according to id, so each field's type depends on which
 * constructor built the task. invoke uses its first argument as the ComposeContext, ignores the
 * second and returns UnitResult.INSTANCE.
 */
package unnamed;

import androidx.compose.ui.Modifier;
public final class ServiceTask implements BinaryInvoker {
    public final byte id;
    public final Object subject;
    public final Modifier step;
    public final boolean flag;
    public final Object detail;
    public final Object primarySlot;
    public final Object primaryAction;
    public final Object secondarySlot;
    public final Object secondaryAction;
    public final ComposableContent content;
    /**
     * changed is passed on after OR-ing in 1 and going through Hashing.combine; defaultFlags keeps
     * only the low 16 bits of the int given, so 65537 becomes 1.
     */
    public final int changed;
    public final short defaultFlags;

    /**
     * Fields are not filled in parameter order: the Modifier goes to step, disconnectAction to
     * primaryAction, and the two ComposableFunction3 values to primarySlot and secondarySlot.
     */
    public ServiceTask(String serviceName, String methodName, ComposableContent content, ComposableFunction3 bindFunc, Modifier unbindFunc, BinaryInvoker disconnectAction, boolean reconnect, ComposableFunction3 connectAction, BinaryInvoker extraAction, int identity, int tag) {
        this.id = (byte) 0;
        subject = serviceName;
        detail = methodName;
        this.content = content;
        primarySlot = bindFunc;
        step = unbindFunc;
        primaryAction = disconnectAction;
        flag = reconnect;
        secondarySlot = connectAction;
        secondaryAction = extraAction;
        this.changed = identity;
        this.defaultFlags = (short) tag;
    }

    /**
     * Here the ClipSpec and ShapeSpec fill primarySlot and secondarySlot, the BorderStroke and
     * SizeProvider fill the action fields, and the ComposableContent becomes content.
     */
    public ServiceTask(CloseBlock oid, Modifier registry, boolean isUseParentRegistry, ScopeKey serviceMethodPrefix, ClipSpec serviceName, ShapeSpec statusCode, BorderStroke handler, SizeProvider logger, ComposableContent capifServiceName, int capifRequestId, int identity) {
        this.id = (byte) 1;
        subject = oid;
        step = registry;
        flag = isUseParentRegistry;
        detail = serviceMethodPrefix;
        primarySlot = serviceName;
        secondarySlot = statusCode;
        primaryAction = handler;
        secondaryAction = logger;
        content = capifServiceName;
        changed = capifRequestId;
        defaultFlags = (short) identity;
    }

    @Override
    public final Object invoke(Object param1, Object param2) {
        UnitResult unit = UnitResult.INSTANCE;
        ComposeContext composer = (ComposeContext) param1;
        // Every id other than 0 takes the second branch; since id is final and set by the same
        // constructor as the fields, the casts in each branch match what was stored.
        switch (id) {
            case 0: {
                int changedFlags = Hashing.combine(changed | 1);
                Companion.serviceRegisterFunc((String) subject, (String) detail, content, (ComposableFunction3) primarySlot, step, (BinaryInvoker) primaryAction, flag, (ComposableFunction3) secondarySlot, (BinaryInvoker) secondaryAction, composer, changedFlags, defaultFlags);
                return unit;
            }
            default: {
                int changedFlags = Hashing.combine(changed | 1);
                Helper.serviceDeregisterFunc((CloseBlock) subject, step, flag, (ScopeKey) detail, (ClipSpec) primarySlot, (ShapeSpec) secondarySlot, (BorderStroke) primaryAction, (SizeProvider) secondaryAction, content, composer, changedFlags, defaultFlags);
                return unit;
            }
        }
    }
}
