/*
 * Stand-in for the library-private session object that TypedWrapper.createSession builds from the
 * application and the active session's info.
 */
package unnamed;

import android.app.Application;

public final class SessionExecutionResult {
    public final Application application;
    public final SessionInfo sessionInfo;
    public final byte kind;
    public final boolean restored;

    public SessionExecutionResult(Application application, SessionInfo sessionInfo, byte kind,
            boolean restored) {
        this.application = application;
        this.sessionInfo = sessionInfo;
        this.kind = kind;
        this.restored = restored;
    }
}
