/*
 * The startup heart beat's shared state (HeartbeatCoroutine, last variant): config is this
 * process's heart-beat storage (HeartBeatStore's; null when there is no application or the
 * process is not tracked, as TaggedHolder3's heart-beat constructor decides), list the
 * once-created beat list. Heart beats lock on the instance.
 */
package unnamed;

public final class HeartbeatRegistry {
    public static final HeartbeatRegistry instance = new HeartbeatRegistry();

    public final Object config;
    public Object list;

    private HeartbeatRegistry() {
        this.config = HeartBeatStore.instance.primary;
    }
}
