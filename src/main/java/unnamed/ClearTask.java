/*
 * Task of a log store (kind 3): removes every entry of the MmkvLogStorage's store (the
 * MmkvLogStorage.CLEAR_ALL_ACTION request).
 */
package unnamed;

public final class ClearTask extends BaseTask {
    public final MmkvLogStorage storage;
    public final byte kind;

    public ClearTask(MmkvLogStorage storage, byte kind) {
        this.storage = storage;
        this.kind = kind;
    }

    @Override
    public void execute() {
        storage.clearAll();
    }
}
