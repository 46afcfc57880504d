/*
 * Function-reference object for register(SelectInstance, Object), invoked with three arguments. It
 * either completes the continuation at once or schedules a timed task for it.
 */
package unnamed;

public final class SelectRegisterRef extends gmd implements bcu {
    public static final SelectRegisterRef INSTANCE = new SelectRegisterRef(3, hpr.class, "register", "register(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V", 0);

    @Override
    public final Object invoke(Object target, Object select, Object param) {
        hpr selectInstance = (hpr) target;
        cfd continuation = (cfd) select;
        long timeout = selectInstance.鷫;
        kc0 unit = kc0.鷫;
        // A non-positive 鷫 on the hpr completes at once: kc0.鷫 is stored in continuation.鱘 and
        // nothing is scheduled.
        if (timeout <= 0) {
            continuation.鱘 = unit;
            return unit;
        }
        cdj task = new cdj(continuation, selectInstance, (byte) 25);
        ana context = continuation.ق;
        // Otherwise the cdj task is scheduled for 鷫 through what li2.鷯 returns for the
        // continuation's context, and the result is kept in 纑. Both branches return kc0.鷫.
        continuation.纑 = li2.鷯(context).鷯(timeout, task, context);
        return unit;
    }

    public SelectRegisterRef(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
