/*
 * Holds one usage record: a uid, a timestamp and a changeable code.
 */
package unnamed;

public class UsageEntry {
	public final long timestamp;
	public long code;
	public final int uid;

	public UsageEntry(final int uid, final long timestamp, final long code) {
		this.uid = uid;
		this.timestamp = timestamp;
		this.code = code;
	}
}
