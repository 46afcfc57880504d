/*
 * This process's heart-beat holder: a TaggedHolder3 built with its heart-beat constructor, so
 * primary is this process's heart-beat storage (HeartBeatStorage from StorageRegistry, the same object
 * HeartbeatRegistry.config holds), or null when there is no application or the process is not
 * tracked. Built once, on first use.
 */
package unnamed;

public final class HeartBeatStore {
    public static final TaggedHolder3 instance = new TaggedHolder3((byte) 0);

    private HeartBeatStore() {
    }
}
