/*
 * Kotlin companion objects that R8 merged into one class, told apart by kind (6: the companion of
 * ScheduledTimeTracker, kept in its ALARM_HELPER field). They carry no state of their own. (The
 * OkHttp Platform helpers AlpnAndroidSocketAdapter.kt calls under this name — isAndroid,
 * collectAlpnProtocolNames — are another role, not written here.)
 */
package unnamed;

public final class Platform {
    public final byte kind;

    public Platform(byte kind) {
        this.kind = kind;
    }
}
