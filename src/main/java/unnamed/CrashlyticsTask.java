/*
 * Runnable that, when run, passes a CrashlyticsCore, a message and a detail string to one of two
 * static CrashlyticsCore methods.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

public final class CrashlyticsTask implements Runnable {
    public final CrashlyticsCore crashlytics;
    public final String message;
    public final String detail;
    public final int action;

    @Override
    public final void run() {
        String trans;
        CrashlyticsCore core;
        // Action 0 calls 靋. Every other action value calls 襺, with the same three arguments.
        switch(this.action) {
            case 0:
                core = this.crashlytics;
                trans = this.message;
                CrashlyticsCore.靋(core, trans, this.detail);
                break;
            default:
                core = this.crashlytics;
                trans = this.message;
                CrashlyticsCore.襺(core, trans, this.detail);
        }

    }

    public CrashlyticsTask(CrashlyticsCore core, String message, String detail, int action) {
        this.action = action;
        this.crashlytics = core;
        this.message = message;
        this.detail = detail;
    }
}
