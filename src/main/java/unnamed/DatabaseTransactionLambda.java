/*
 * A suspend lambda that opens a named transaction on the database pool and runs the block with the
 * returned statement. It always ends the transaction, passing the thrown error, or null on
 * success.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class DatabaseTransactionLambda extends SuspendLambda implements SingleArgFunction {
    public final FlowCollector3 $database;
    public final String $transactionName;
    public final SingleArgFunction $block;

    public DatabaseTransactionLambda(FlowCollector3 flowCollector3, String str, SingleArgFunction function1, Continuation resumableContinuation2) {
        super(1, resumableContinuation2);
        this.$database = flowCollector3;
        this.$transactionName = str;
        this.$block = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        // Builds a fresh copy bound to the given continuation and runs it at once with the unit
        // value.
        Continuation resumableContinuation2 = (Continuation) obj;
        return new DatabaseTransactionLambda(this.$database, this.$transactionName, this.$block, resumableContinuation2).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object objInvoke;
        // Rethrows a failure carried in the incoming result before any transaction is opened.
        ResultChecks.throwOnFailure(obj);
        SqliteStatement sqliteStatementBeginTransaction = this.$database.pool.beginTransaction(this.$transactionName);
        try {
            objInvoke = this.$block.invoke(sqliteStatementBeginTransaction);
        } catch (Throwable th) {
            try {
                // The error propagates unchanged, and the finally ends the transaction with it
                // first.
                throw th;
            } finally {
                DebugLog.endTransaction(sqliteStatementBeginTransaction, th);
            }
        }
        // The success path ends the transaction with null before returning the block's result.
        DebugLog.endTransaction(sqliteStatementBeginTransaction, null);
        return objInvoke;
    }
}
