/*
 * Immutable record of a session's id, first session id, index and start time in microseconds,
 * compared by value. One constructor serves the serializer and checks that every field was read;
 * the other builds the record directly.
 */
package unnamed;

public final /* data */ class SessionDetails {

    public static final SessionDetailsFactory Companion = new SessionDetailsFactory();

    public final String sessionId;

    public final String firstSessionId;

    public final int sessionIndex;

    public final long sessionStartTimestampUs;

    // used by the serializer; all four fields must be present
    public SessionDetails(int seenFields, String sessionId, String firstSessionId, int sessionIndex, long sessionStartTimestampUs) {
        // seenFields has one bit per field that was read, bits 0 to 3; only 15, all four set,
        // passes, and higher bits are ignored. For example, 7 means one field was missing, so
        // throwMissingFields is called with the expected mask 15.
        if (15 != (seenFields & 0xf)) {
            FieldChecks.throwMissingFields(seenFields, 15, SessionDetailsSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.sessionId = sessionId;
        this.firstSessionId = firstSessionId;
        this.sessionIndex = sessionIndex;
        this.sessionStartTimestampUs = sessionStartTimestampUs;
    }

    /**
     * The timestamp comes first here, unlike the field order.
     */
    public SessionDetails(long sessionStartTimestampUs, String sessionId, String firstSessionId, int sessionIndex) {
        this.sessionId = sessionId;
        this.firstSessionId = firstSessionId;
        this.sessionIndex = sessionIndex;
        this.sessionStartTimestampUs = sessionStartTimestampUs;
    }

    @Override
    public final String toString() {
        return "SessionDetails(sessionId=" + sessionId + ", firstSessionId=" + firstSessionId + ", sessionIndex=" + sessionIndex + ", sessionStartTimestampUs=" + sessionStartTimestampUs + ")";
    }

    @Override
    public final int hashCode() {
        // Each field is folded in with multiplier 31 in declaration order, ending with the
        // timestamp's Long.hashCode, which matches the four fields equals compares.
        int result = StringUtils3.combineHash(this.sessionId.hashCode() * 31, 31, this.firstSessionId);
        result = HashUtils.combineInt(this.sessionIndex, result, 31);
        return Long.hashCode(this.sessionStartTimestampUs) + result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SessionDetails)) return false;
        SessionDetails sessionDetails = (SessionDetails) other;
        // The strings are compared through DebugLog.areEqual, and the int and long with ==.
        if (!DebugLog.areEqual(this.sessionId, sessionDetails.sessionId)) return false;
        if (!DebugLog.areEqual(this.firstSessionId, sessionDetails.firstSessionId)) return false;
        if (this.sessionIndex != sessionDetails.sessionIndex) return false;
        return this.sessionStartTimestampUs == sessionDetails.sessionStartTimestampUs;
    }
}
