/*
 * One app log (main.log or bg.log): holds the MMKV-backed store its lines are queued into.
 * AppBase makes two of them, configures the store's capacity and name, and installs them as
 * DebugLog.mainLog / DebugLog.bgLog.
 */
package unnamed;

public final class LogHolder {
    public final MmkvLogStorage store;
    public final byte kind;

    public LogHolder(byte kind) {
        this.kind = kind;
        this.store = new MmkvLogStorage(null);
    }
}
