/*
 * Stand-in for Compose's SaveableStateRegistry.Entry (a registered value provider) as the copied
 * rememberSaveable holder update (DispatchTask) names it: apply unregisters the entry.
 */
package unnamed;

public interface PendingEdit {
    void apply();
}
