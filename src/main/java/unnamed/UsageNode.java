/*
 * One app's usage in a UsageTree: the app's uid, its launch count and its total time (ms).
 */
package unnamed;

public final class UsageNode {
    public final int uid;
    public int count;
    public long time;

    public UsageNode(int uid) {
        this.uid = uid;
    }
}
