/*
 * Holds the suspended state of a call to WorkDataExtra.Data.loadWorkData. On resumption it stores
 * the delivered value and re-enters that method with itself, so the method can read result and
 * label.
 */
package com.lorsaza.gphone.base.work;

import unnamed.ajt;
import unnamed.hah;
import unnamed.itz;

@hah(c = "com.lorsaza.gphone.base.work.blWorkData$Extra$Data", f = "blWorkData.kt", l = 514, m = "_GetTop")
public final class GetTopContinuation extends ajt {
    public String key;
    public WorkDataExtra.Data data;
    public Object result;
    public int label;
    public final WorkDataExtra.Data owner;

    public GetTopContinuation(WorkDataExtra.Data data, itz<? super GetTopContinuation> continuation) {
        super((itz) continuation);
        this.owner = data;
    }

    @Override
    public final Object 蠰(Object obj) {
        this.result = obj;
        // Sets the top bit of label and keeps the lower bits.
        this.label |= Integer.MIN_VALUE;
        return WorkDataExtra.Data.loadWorkData(this.owner, null, this);
    }
}
