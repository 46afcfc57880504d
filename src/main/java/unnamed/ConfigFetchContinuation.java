/*
 * Reads its five untyped values as different types depending on which interface is called, so each
 * caller must pass the matching types or the casts throw ClassCastException. As a completer
 * resolver, the first value is an Executor that runs a CompleterRunnable built from the other four
 * values and the completer. As a task continuation, it checks the installation ID and auth token
 * tasks. It then asks the ConfigFetchHandler to fetch with them, the date and the parameter map.
 */
package unnamed;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.work.Tracer;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.installations.InstallationTokenResult;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.Executor;

/**
 * The five captured values serve either the config fetch continuation or the completer resolver.
 */
public final class ConfigFetchContinuation implements Continuation, CallbackToFutureAdapter.Resolver {
    public final Object handler;
    public final Object idTask;
    public final Object tokenTask;
    public final Object fetchDate;
    public final Object paramMap;

    public ConfigFetchContinuation(Object handler, Object idTask, Object tokenTask, Object fetchDate, Object paramMap) {
        this.handler = handler;
        this.idTask = idTask;
        this.tokenTask = tokenTask;
        this.fetchDate = fetchDate;
        this.paramMap = paramMap;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        ((Executor) this.handler).execute(new CompleterRunnable((Tracer) this.idTask, (String) this.tokenTask, (ProducerFunction) this.fetchDate, (MutableLiveData) this.paramMap, completer));
        return des.欞;
    }

    @Override
    public final Object then(Task task) {
        final ConfigFetchHandler configFetchHandler = (ConfigFetchHandler) this.handler;
        Task task2 = (Task) this.idTask;
        Task task3 = (Task) this.tokenTask;
        Date date = (Date) this.fetchDate;
        HashMap hashMap = (HashMap) this.paramMap;
        // The ID task is checked before the token task, so when both failed, the reported cause is
        // the ID task's exception.
        if (!task2.isSuccessful()) {
            return Tasks.forException(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation ID for fetch.", task2.getException()));
        }
        if (!task3.isSuccessful()) {
            return Tasks.forException(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation auth token for fetch.", task3.getException()));
        }
        String str = (String) task2.getResult();
        String token = ((InstallationTokenResult) task3.getResult()).getToken();
        Task forResult;
        try {
            final ConfigFetchHandler.FetchResponse fetchResponse = configFetchHandler.欞(str, token, date, hashMap);
            // A response whose 欞 field is nonzero completes at once. Only when it is 0 is a
            // further task chained on the handler's executor, and that task's continuation gets
            // the response.
            if (fetchResponse.欞 != 0) {
                forResult = Tasks.forResult(fetchResponse);
            } else {
                forResult = configFetchHandler.鷖.驤(fetchResponse.孌).贙(configFetchHandler.鐼, new CallbackDispatcher2(8, fetchResponse));
            }
        } catch (FirebaseRemoteConfigException e) {
            forResult = Tasks.forException(e);
        }
        return forResult;
    }
}
