/*
 * Task that, when run, reports pkgName as the top app at timestamp through ActivityTokenHelper.
 */
package unnamed;

public final class PkgEvent extends Task3 {
    public final String pkgName;
    public final long timestamp;

    public PkgEvent(String pkgName, long timestamp) {
        this.pkgName = pkgName;
        this.timestamp = timestamp;
    }

    @Override
    public void run() {
        ActivityTokenHelper.sendTopAppChanged(timestamp, pkgName, true);
    }
}
