/*
 * Stand-in for the UMP SDK's internal form-request task (AdLoaderUtils.showConsentForm, kind 3): no
 * form service exists (UMP is not served), so no form reaches the slot; the request ends by clearing
 * the owning ConsentInfo's loading flag.
 */
package unnamed;

import android.app.Activity;

public final class FormRequestTask implements Runnable {
    private final FileLocator onLoaded;
    private final TaggedCallback onDone;

    public FormRequestTask(ComponentHolder component, Activity activity, Object params, FileLocator onLoaded,
            TaggedCallback onDone, byte kind) {
        this.onLoaded = onLoaded;
        this.onDone = onDone;
    }

    @Override
    public void run() {
        if (onDone.owner instanceof ConsentInfo) {
            ConsentInfo info = (ConsentInfo) onDone.owner;
            synchronized (info.lock) {
                info.loading = false;
            }
        }
    }
}
