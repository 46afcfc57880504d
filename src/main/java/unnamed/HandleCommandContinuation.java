/*
 * Holds the suspended state of HighUsageBubbleSrvc.handleCommand between resumptions. The L$ and
 * I$ fields keep the method's locals while it is suspended: a Bundle, the current HighUsageItem,
 * an iterator and two ints. Resuming stores the incoming value and re-enters handleCommand with
 * this object as its continuation.
 */
package unnamed;

import android.os.Bundle;

import com.lorsaza.gphone.uninstaller.bg.HighUsageBubbleSrvc;

import java.util.Iterator;

public final class HandleCommandContinuation extends InterceptedContinuation {
    public Bundle L$0;
    public HighUsageItem L$1;
    public Iterator L$2;
    public int I$0;
    public int I$1;
    public Object result;
    public int resultFlags;
    public final HighUsageBubbleSrvc service;

    public HandleCommandContinuation(HighUsageBubbleSrvc highUsageBubbleSrvc, InterceptedContinuation interceptedContinuation) {
        super(interceptedContinuation);
        this.service = highUsageBubbleSrvc;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this continuation as being resumed
        this.resultFlags |= Integer.MIN_VALUE;
        return HighUsageBubbleSrvc.handleCommand(this.service, null, 0, this);
    }
}
