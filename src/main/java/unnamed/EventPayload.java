/*
 * Immutable holder for one event: four flags, a level, a label, a hidden flag and a timestamp, all
 * fixed at construction. It defines no equals or hashCode, so instances compare by identity.
 */
package unnamed;

public final class EventPayload {
    public final boolean isEnabled;
    public final boolean isVisible;
    public final boolean isLocked;
    public final boolean isDefault;
    public final int level;
    public final String label;
    public final boolean isHidden;
    public final long timestamp;

    public EventPayload(boolean isEnabled, boolean isVisible, boolean isLocked, boolean isDefault, int level, String label, boolean isHidden, long timestamp) {
        this.isEnabled = isEnabled;
        this.isVisible = isVisible;
        this.isLocked = isLocked;
        this.isDefault = isDefault;
        this.level = level;
        this.label = label;
        this.isHidden = isHidden;
        this.timestamp = timestamp;
    }
}
