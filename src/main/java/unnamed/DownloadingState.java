/*
 * Download state holding a progress percentage. Two instances are equal exactly when their
 * percentages match, and the hash and the text form, such as Downloading(progressPct=40), come
 * from that same field.
 */
package unnamed;

public final class DownloadingState implements DownloadState {
    public final int progressPct;

    public DownloadingState(int progressPct) {
        this.progressPct = progressPct;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DownloadingState)) {
            return false;
        }
        DownloadingState other = (DownloadingState) obj;
        return this.progressPct == other.progressPct;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.progressPct);
    }

    @Override
    public final String toString() {
        return StringUtils3.formatWithInt("Downloading(progressPct=", this.progressPct, ")");
    }
}
