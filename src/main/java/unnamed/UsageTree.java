/*
 * The per-app usage of a period, keyed by uid (BackgroundTaskCoroutine kind 27, the top-apps
 * card): getOrCreateNode adds a node the first time a uid is seen, getTotal sums the times, and
 * getTopNodes lists the nodes by time, the longest first when descending is true.
 */
package unnamed;

import android.util.SparseArray;
import java.util.Arrays;

public final class UsageTree {
    public final SparseArray<UsageNode> nodes = new SparseArray<>();

    public UsageNode getOrCreateNode(int uid) {
        UsageNode node = nodes.get(uid);
        if (node == null) {
            node = new UsageNode(uid);
            nodes.put(uid, node);
        }
        return node;
    }

    public long getTotal() {
        long total = 0L;
        for (int i = 0; i < nodes.size(); i++) {
            total += nodes.valueAt(i).time;
        }
        return total;
    }

    public UsageNode[] getTopNodes(boolean descending) {
        UsageNode[] out = new UsageNode[nodes.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = nodes.valueAt(i);
        }
        Arrays.sort(out, (a, b) -> descending ? Long.compare(b.time, a.time) : Long.compare(a.time, b.time));
        return out;
    }
}
