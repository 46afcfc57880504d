/*
 * Immutable value holding three clock readings taken together, namely wall-clock epoch millis,
 * elapsed realtime and uptime, with value equality over all three and a matching hash and string
 * form.
 */
package unnamed;

public final class StartupTime {
  public final long epochMillis;
  public final long elapsedRealtime;
  public final long uptimeMillis;

  public StartupTime(long epochMillis, long elapsedRealtime, long uptimeMillis) {
    this.epochMillis = epochMillis;
    this.elapsedRealtime = elapsedRealtime;
    this.uptimeMillis = uptimeMillis;
  }

  public final String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("StartupTime{epochMillis=");
    sb.append(this.epochMillis);
    sb.append(", elapsedRealtime=");
    sb.append(this.elapsedRealtime);
    sb.append(", uptimeMillis=");
    return BitUtils.appendAndClose(sb, this.uptimeMillis, "}");
  }

  public final int hashCode() {
    long value = this.epochMillis;
    int value1 = (int)(value ^ (value >>> 32));
    long value2 = this.elapsedRealtime;
    int value3 = (int)(value2 ^ (value2 >>> 32));
    long value4 = this.uptimeMillis;
    int value5 = (int)(value4 ^ (value4 >>> 32));
    // Folds each long to an int by XORing its high and low halves, then mixes the three in field
    // order with the multiplier 1000003; equals compares exactly these fields, so equal instances
    // always hash alike.
    return value5 ^ ((value1 ^ 1000003) * 1000003 ^ value3) * 1000003;
  }

  public final boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    if (object instanceof StartupTime) {
      StartupTime startupTime = (StartupTime)object;
      if (this.epochMillis == startupTime.epochMillis &&
              this.elapsedRealtime == startupTime.elapsedRealtime &&
              this.uptimeMillis == startupTime.uptimeMillis) { return true; }
    }
    return false;
  }
}
