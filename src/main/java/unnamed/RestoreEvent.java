/*
 * EventBus event posted once a restore (an import of backed-up data) has finished and
 * "last_restore" is stored; success tells whether the restore went through.
 */
package unnamed;

public final class RestoreEvent {
    public final boolean success;

    public RestoreEvent(boolean success) {
        this.success = success;
    }
}
