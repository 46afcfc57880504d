/*
 * Runs one app-function execution in one of two forms chosen by kind. Kind 0 treats the target as
 * a Client and converts an extensions request; any other kind treats it as a Session and converts
 * a platform request. Either way, the converted request, the callback, the cancellation signal and
 * a consumer wrapping the outcome receiver and function id are passed to the target's
 * onExecuteFunction.
 */
package unnamed;

import android.os.CancellationSignal;
import android.os.OutcomeReceiver;

import com.android.extensions.appfunctions.ExecuteAppFunctionRequest;

public final class AppFunctionRunnable implements Runnable {
    /**
     * 0 selects the extensions Client path and any other value the platform Session path; the
     * target and request must match that choice, or the casts fail.
     */
    public final byte kind;
    public final FunctionHost target;
    public final Object request;
    public final ExecuteCallback continuation;
    public final CancellationSignal cancellationSignal;
    public final String functionId;
    public final OutcomeReceiver receiver;

    public AppFunctionRunnable(FunctionHost target, Object request, ExecuteCallback continuation, CancellationSignal cancellationSignal, String str, OutcomeReceiver outcomeReceiver, byte b) {
        this.kind = b;
        this.target = target;
        this.request = request;
        this.continuation = continuation;
        this.cancellationSignal = cancellationSignal;
        this.functionId = str;
        this.receiver = outcomeReceiver;
    }

    private final void executeRequest() {
        Client client = (Client) this.target;
        Object obj = this.request;
        ExecuteAppFunctionRequest executeAppFunctionRequest = (ExecuteAppFunctionRequest) obj;
        OutcomeReceiver outcomeReceiver = this.receiver;
        ExecuteCallback continuation = this.continuation;
        ExecuteAppFunctionRequest2 appRequest = AppFunctionMapper.toAppRequest(executeAppFunctionRequest, continuation);
        // The consumer gets flag 1 here and 0 on the Session path, each paired with its matching
        // host.
        OutcomeReceiverConsumer outcomeReceiverConsumer = new OutcomeReceiverConsumer(client, this.functionId, outcomeReceiver, (byte) 1);
        client.onExecuteFunction(appRequest, continuation, this.cancellationSignal, outcomeReceiverConsumer);
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                executeRequest();
                return;
            default:
                Session session = (Session) this.target;
                Object obj = this.request;
                android.app.appfunctions.ExecuteAppFunctionRequest executeAppFunctionRequest = (android.app.appfunctions.ExecuteAppFunctionRequest) obj;
                OutcomeReceiver outcomeReceiver = this.receiver;
                ExecuteCallback continuation = this.continuation;
                ExecuteAppFunctionRequest2 platformRequest = AppFunctionMapper.toPlatformRequest(executeAppFunctionRequest, continuation);
                OutcomeReceiverConsumer outcomeReceiverConsumer = new OutcomeReceiverConsumer(session, this.functionId, outcomeReceiver, (byte) 0);
                session.onExecuteFunction(platformRequest, continuation, this.cancellationSignal, outcomeReceiverConsumer);
                return;
        }
    }
}
