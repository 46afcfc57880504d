/*
 * Mutable holder for a sequence number, a modification time and a byte total.
 */
package unnamed;

public final class UsageRecord {

	public int sequence;
	public long modifiedTime;
	public long totalBytes;
}
