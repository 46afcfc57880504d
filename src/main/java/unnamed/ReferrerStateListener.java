/*
 * Connection callback of InstallReferrerHelper.ensureReferrerRecorded on the Install Referrer
 * library: once the Play Store referrer service is connected, the referrer is read on an io
 * coroutine (StateMachineCoroutine kind 15 stores it through InstallReferrerHelper.reportReferrer)
 * and the connection is closed when that coroutine ends. Any other setup result closes it at once;
 * a lost service leaves the record unwritten, so the next start tries again.
 */
package unnamed;

import android.content.Context;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

import kotlin.Unit;
import kotlinx.coroutines.Job;

public final class ReferrerStateListener implements InstallReferrerStateListener {
    private final InstallReferrerClient client;
    private final Context context;

    public ReferrerStateListener(InstallReferrerClient client, Context context) {
        this.client = client;
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        if (responseCode != InstallReferrerClient.InstallReferrerResponse.OK) {
            client.endConnection();
            return;
        }
        Job job = CoroutineLauncher.launch(DispatcherHolder.INSTANCE, AppDispatchers.IO, 0,
                new StateMachineCoroutine(client, context, null, (byte) 15), 2);
        job.invokeOnCompletion(cause -> {
            client.endConnection();
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
        // Nothing was stored; ensureReferrerRecorded connects again on a later start.
    }
}
