/*
 * A value object holding a download percentage and a target day time. Equality compares both
 * fields, and the hash and text form are built from the same two fields.
 */
package unnamed;

public final class DownloadProgress implements ValueObject {
  public final int progressPct;
  public final long targetDayTime;

  public DownloadProgress(int progressPct, long targetDayTime) {
    this.progressPct = progressPct;
    this.targetDayTime = targetDayTime;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof DownloadProgress)) {
      return false;
    }
    DownloadProgress target = (DownloadProgress) other;
    if (this.targetDayTime != target.targetDayTime) {
      return false;
    }
    return this.progressPct == target.progressPct;
  }

  @Override
  public int hashCode() {
    // Progress plus 31 times the time hash; for example, progress 50 and time 1 give 50 + 31 = 81.
    return Integer.hashCode(this.progressPct) + 31 * Long.hashCode(this.targetDayTime);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("Downloading(targetDayTime=");
    sb.append(targetDayTime);
    sb.append(", progressPct=");
    sb.append(progressPct);
    sb.append(')');

    return sb.toString();
  }
}
