/*
 * Immutable value that holds a downloaded-byte count. equals and hashCode use only that count, so
 * two instances with the same total compare equal.
 */
package unnamed;

public final class DownloadProgress2 extends DownloadStatus {
    public final long totalBytesDownloaded;

    public DownloadProgress2(long totalBytesDownloaded) {
        this.totalBytesDownloaded = totalBytesDownloaded;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DownloadProgress2)) {
            return false;
        }
        return this.totalBytesDownloaded == ((DownloadProgress2) other).totalBytesDownloaded;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.totalBytesDownloaded);
    }

    @Override
    public final String toString() {
        long j = this.totalBytesDownloaded;
        // Capacity is the digit count plus 39: 38 characters of prefix and 1 for the closing
        // parenthesis. For example, 1024 gives 43.
        StringBuilder sb = new StringBuilder(String.valueOf(j).length() + 39);
        sb.append("DownloadProgress(totalBytesDownloaded=");
        sb.append(j);
        sb.append(")");
        return sb.toString();
    }
}
