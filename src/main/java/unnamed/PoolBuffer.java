/*
 * Keeps count, limit and an untyped buffer, used as a Context for progress reports or as a name
 * for BillingEventInfo.
 */
package unnamed;

import android.content.Context;

public final class PoolBuffer {
    public Object buffer;
    public int count;
    public int limit;

    public PoolBuffer() {
        this.buffer = new PoolBuffer[256];
        this.count = 0;
        this.limit = 0;
    }

    public void notifyProgress(int progress) {
        // Progress at a multiple of 10 is always sent; other values are skipped when more than 5
        // below count. With count 50, 43 is skipped and 45 is sent as 46.
        if (progress % 10 != 0) {
            int current = this.count;
            if (progress < current - 5) {
                return;
            }
        }
        ProgressNotifier.sendProgress((Context) buffer, progress + 1, this.limit);
    }

    public BillingEventInfo toModel() {
        BillingEventInfo info = new BillingEventInfo();
        info.count = this.count;
        info.limit = this.limit;
        info.name = (String) buffer;
        return info;
    }

    public PoolBuffer(int i) {
    }
}
