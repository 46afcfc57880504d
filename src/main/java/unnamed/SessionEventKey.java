/*
 * A value object for a session-start event built from Firebase session data and application info.
 * The event type is not stored but fixed at SESSION_START, and equals, hashCode and toString all
 * treat it as a constant.
 */
package unnamed;

import com.google.firebase.sessions.ApplicationInfo;
import com.google.firebase.sessions.EventType;
import com.google.firebase.sessions.SessionData;

public final class SessionEventKey {
    public final SessionData sessionData;
    public final ApplicationInfo applicationInfo;

    public SessionEventKey(SessionData sessionData, ApplicationInfo applicationInfo) {
        super();
        this.sessionData = sessionData;
        this.applicationInfo = applicationInfo;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        if(!(other instanceof SessionEventKey)) {
            return false;
        }

        // The event type is left out because it is the same for every instance, so two keys are
        // equal exactly when both fields are equal.
        if(!this.sessionData.equals(((SessionEventKey)other).sessionData)) {
            return false;
        }

        if(this.applicationInfo.equals(((SessionEventKey)other).applicationInfo)) {
            return true;
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // Computed as (type*31 + data)*31 + info, with int overflow wrapping. For example, hashes
        // 1, 2 and 3 give (1*31+2)*31+3 = 1026.
        return ((this.applicationInfo.hashCode() + (this.sessionData.hashCode() + EventType.SESSION_START.hashCode() * 31) * 31));
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("SessionEvent(eventType=");
        builder.append(EventType.SESSION_START);
        builder.append(", sessionData=");
        builder.append(this.sessionData);
        builder.append(", applicationInfo=");
        builder.append(this.applicationInfo);
        builder.append(")");
        return builder.toString();
    }
}
