/*
 * Holds five immutable values (result, cancelHandler, onCancellation, idempotentResume and
 * cancelCause) and gives them value semantics. A bitmask constructor and the static copy method
 * build variants by dropping or keeping selected fields. equals, hashCode and toString treat all
 * five fields alike.
 */
package unnamed;

public final class CompletedContinuation {
    public final Object result;
    public final rl cancelHandler;
    public final gqe onCancellation;
    public final Object idempotentResume;
    public final Throwable cancelCause;

    public CompletedContinuation(Object result, rl cancelHandler, gqe onCancellation, Object idempotentResume, Throwable cancelCause) {
        this.result = result;
        this.cancelHandler = cancelHandler;
        this.onCancellation = onCancellation;
        this.idempotentResume = idempotentResume;
        this.cancelCause = cancelCause;
    }

    /**
     * Bit 2 of i nulls cancelHandler, bit 4 nulls onCancellation and bit 16 nulls cancelCause;
     * idempotentResume is always null here. For example, i = 6 keeps only result and cancelCause.
     */
    public CompletedContinuation(Object result, rl cancelHandler, gqe onCancellation, Throwable cancelCause, int i) {
        this(result, (i & 2) != 0 ? null : cancelHandler, (i & 4) != 0 ? null : onCancellation, null, (i & 16) != 0 ? null : cancelCause);
    }

    /**
     * Unlike the constructor, a set bit here keeps the original value: bit 2 keeps the old
     * cancelHandler and bit 16 the old cancelCause, while a clear bit takes the argument. result,
     * onCancellation and idempotentResume always come from the source, so i = 16 swaps in the new
     * handler but keeps the old cause.
     */
    public static CompletedContinuation copy(CompletedContinuation completedContinuation, rl cancelHandler, Throwable th, int i) {
        Object obj = completedContinuation.result;
        rl cancelHandler2 = (i & 2) != 0 ? completedContinuation.cancelHandler : cancelHandler;
        gqe onCancellation = completedContinuation.onCancellation;
        Object obj2 = completedContinuation.idempotentResume;
        if ((i & 16) != 0) {
            th = completedContinuation.cancelCause;
        }
        return new CompletedContinuation(obj, cancelHandler2, onCancellation, obj2, th);
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof CompletedContinuation)) {
                return false;
            }
            CompletedContinuation completedContinuation = (CompletedContinuation) other;
            // Every field is compared through DateSizeUtils.objectsEqual, so equality covers the
            // same five fields that hashCode folds in.
            if (!DateSizeUtils.objectsEqual(this.result, completedContinuation.result) || !DateSizeUtils.objectsEqual(this.cancelHandler, completedContinuation.cancelHandler) || !DateSizeUtils.objectsEqual(this.onCancellation, completedContinuation.onCancellation) || !DateSizeUtils.objectsEqual(this.idempotentResume, completedContinuation.idempotentResume) || !DateSizeUtils.objectsEqual(this.cancelCause, completedContinuation.cancelCause)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Object obj = this.result;
        // Standard 31-multiplier fold over the fields in declaration order, with a null field
        // counting as 0.
        int hashCode = (obj == null ? 0 : obj.hashCode()) * 31;
        rl handler = this.cancelHandler;
        int hashCode2 = (hashCode + (handler == null ? 0 : handler.hashCode())) * 31;
        gqe onCancel = this.onCancellation;
        int hashCode3 = (hashCode2 + (onCancel == null ? 0 : onCancel.hashCode())) * 31;
        Object obj2 = this.idempotentResume;
        int hashCode4 = (hashCode3 + (obj2 == null ? 0 : obj2.hashCode())) * 31;
        Throwable th = this.cancelCause;
        return hashCode4 + (th != null ? th.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "CompletedContinuation(result=" + this.result + ", cancelHandler=" + this.cancelHandler + ", onCancellation=" + this.onCancellation + ", idempotentResume=" + this.idempotentResume + ", cancelCause=" + this.cancelCause + ")";
    }
}
