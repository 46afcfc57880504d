/*
 * Stand-in for the UMP SDK's internal consent-form store as AdLoaderUtils calls it: the pending form
 * source, the form component and the loaded form. Without the UMP SDK (not served) no form source is
 * ever pending and no form is loaded, so requestForm reports "No available form can be built." and
 * showConsentForm finds no form.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class ConsentFormStore {
    public final AtomicReference<StringPair2> pendingSource = new AtomicReference<>();
    public final AtomicReference<ComponentWrapper> componentProvider = new AtomicReference<>();
    public final AtomicReference<ConsentForm> loadedForm = new AtomicReference<>();
    public final Executor executor = ThreadUtils.mainHandler::post;
}
