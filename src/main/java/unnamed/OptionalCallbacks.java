/*
 * Callback set with defaults for every method: onDismiss does nothing, the others return des.欞 at
 * once.
 */
package unnamed;

public interface OptionalCallbacks {

    default void onDismiss() {
    }

    default Object onShow(hka continuation) {
        return des.欞;
    }

    default Object onToggle(boolean enabled, hka continuation) {
        return des.欞;
    }

    default Object setVisible(boolean visible, hka continuation) {
        return des.欞;
    }
}
