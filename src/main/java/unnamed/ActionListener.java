/*
 * Answer of a confirmation for a pending action: confirmed = the user agreed, and the listener then
 * lets the action complete (ProxyDispatcher2 closes its dialog's controller first).
 */
package unnamed;

public interface ActionListener {
    void onConfirmed(PendingAction action, boolean confirmed);
}
