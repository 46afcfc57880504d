/*
 * Wraps a cyg block as a task whose kind, 0 to 6, picks what runs. Kinds 0, 1, 3 and 4 return the
 * block's result, and kinds 2 and 5 run the block but return des.欞. Any other kind calls
 * System.gc() instead of the block. invoke builds a fresh copy bound to the given continuation and
 * runs its invokeSuspend with des.欞.
 */
package unnamed;

public final class InvokeBlockTask extends vo implements fml {
    public final int kind;
    public final cyg block;

    public InvokeBlockTask(cyg block, hka continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.block = block;
    }

    @Override
    public final hka create(Object obj, hka continuation) {
        // Copies the block and kind onto the new continuation. Any kind outside 0 to 5 becomes 6,
        // so the default branch is still chosen.
        switch (this.kind) {
            case 0:
                return new InvokeBlockTask(this.block, continuation, 0);
            case 1:
                return new InvokeBlockTask(this.block, continuation, 1);
            case 2:
                return new InvokeBlockTask(this.block, continuation, 2);
            case 3:
                return new InvokeBlockTask(this.block, continuation, 3);
            case 4:
                return new InvokeBlockTask(this.block, continuation, 4);
            case 5:
                return new InvokeBlockTask(this.block, continuation, 5);
            default:
                return new InvokeBlockTask(this.block, continuation, 6);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to aih and passed to create, which ignores it. For kinds 2, 5
        // and any other kind, the value returned is always des.欞.
        int kind = this.kind;
        des des1 = des.欞;
        aih scope = (aih) obj;
        hka continuation = (hka) obj2;
        switch (kind) {
            case 0:
                return ((InvokeBlockTask) create(scope, continuation)).invokeSuspend(des1);
            case 1:
                return ((InvokeBlockTask) create(scope, continuation)).invokeSuspend(des1);
            case 2: {
                ((InvokeBlockTask) create(scope, continuation)).invokeSuspend(des1);
                return des1;
            }
            case 3:
                return ((InvokeBlockTask) create(scope, continuation)).invokeSuspend(des1);
            case 4:
                return ((InvokeBlockTask) create(scope, continuation)).invokeSuspend(des1);
            case 5: {
                ((InvokeBlockTask) create(scope, continuation)).invokeSuspend(des1);
                return des1;
            }
            default: {
                ((InvokeBlockTask) create(scope, continuation)).invokeSuspend(des1);
                return des1;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Each branch first hands the resume value to de_2.靃. Kind 6, and any kind outside 0 to 5,
        // never calls the block.
        int kind = this.kind;
        des des1 = des.欞;
        cyg block = this.block;
        switch (kind) {
            case 0:
                de_2.靃(obj);
                return block.invoke();
            case 1:
                de_2.靃(obj);
                return block.invoke();
            case 2: {
                de_2.靃(obj);
                block.invoke();
                return des1;
            }
            case 3:
                de_2.靃(obj);
                return block.invoke();
            case 4:
                de_2.靃(obj);
                return block.invoke();
            case 5: {
                de_2.靃(obj);
                block.invoke();
                return des1;
            }
            default:
                de_2.靃(obj);
                System.gc();
                return des1;
        }
    }
}
