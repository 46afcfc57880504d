/*
 * Stand-in for the UMP SDK's internal consent information as AdLoaderUtils.showConsentForm reads it:
 * the current form slot, status, whether a form may be requested, the loading flag. Without the UMP
 * SDK (not served) the status stays 0 (unknown) and no form may be requested.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ConsentInfo {
    public final FormState formState = new FormState();
    public final Object lock = new Object();
    public boolean loading;
    public ComponentHolder component;
    public Object params;

    public int getStatus() {
        return 0;
    }

    public boolean canRequestForm() {
        return false;
    }

    /** The form slot a loaded form goes into. */
    public static final class FormState {
        public final AtomicReference<Object> currentForm = new AtomicReference<>();
    }
}
