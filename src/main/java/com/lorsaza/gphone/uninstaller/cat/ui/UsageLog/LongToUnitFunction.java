/*
 * A single shared one-argument Kotlin function that casts its argument to Long and returns Unit.
 */
package com.lorsaza.gphone.uninstaller.cat.ui.UsageLog;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final 
class LongToUnitFunction
        extends Lambda implements Function1 {

    public static final LongToUnitFunction INSTANCE = new LongToUnitFunction(1);

    public LongToUnitFunction(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object p1) {
        // A non-Long argument throws ClassCastException here, while null passes the cast.
        Long value = (Long) p1;
        return Unit.INSTANCE;
    }
}
