/*
 * setTimestamp calls b(), combines 0x80000 with the value qb.欞 returns for b, stores the result
 * through qb.羻, and passes the timestamp to qb.イ.
 */
package unnamed;

import dramerex.pp0;
import dramerex.qb;
import dramerex.rp0;

public final class TimestampedRequestWrapper extends pp0 {

    public TimestampedRequestWrapper(rp0 wrapperConfig) {
        super(wrapperConfig);
    }

    public final void setTimestamp(long timestamp) {
        b();
        qb.羻((qb) b, 0x80000 | qb.欞((qb) b));
        qb.イ((qb) b, timestamp);
    }
}
