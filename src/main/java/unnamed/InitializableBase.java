/*
 * Adds one-time initialization to an owned state holder. Construction bumps the owner's
 * componentCount, and a later successful initialize runs the onInitialize hook and bumps
 * initializedCount. Comparing the two counters tells the owner how many parts are still
 * uninitialized.
 */
package unnamed;

public abstract class InitializableBase extends OwnedStateHolder {
    public boolean initialized;

    public InitializableBase(StateOwner stateOwner) {
        super(stateOwner);
        // Every instance counts itself on the owner as soon as it is built, before any
        // initialization.
        this.owner.componentCount++;
    }

    public void onInitialize() {
    }

    /**
     * The hook runs before the counter and flag change. If onInitialize throws, initialized stays
     * false and initializedCount is left unchanged.
     */
    public final void initialize() {
        if (!this.initialized) {
            onInitialize();
            this.owner.initializedCount++;
            this.initialized = true;
        } else {
            // A repeated call reports an error and does not run the hook or count again.
            ContinuationHelper.reportIllegalState("Can't initialize twice");
        }
    }

    /**
     * Lets callers guard members that need initialization; it reports an error and does not
     * initialize.
     */
    public final void requireInitialized() {
        if (!this.initialized) {
            ContinuationHelper.reportIllegalState("Not initialized");
        }
    }
}
