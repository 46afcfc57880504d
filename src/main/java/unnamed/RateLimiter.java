/*
 * Decides whether one more timed request fits within one clock hour. It counts requests and sums
 * their durations against limits from the holder's configuration. Requests that are not refused
 * outright are appended to lists created on first use.
 */
package unnamed;

import java.io.Serializable;
import java.net.HttpURLConnection;
import java.util.ArrayList;

public final class RateLimiter {
    public long totalDuration;
    public final Object holder;
    public Object requests;
    public Serializable timestamps;
    public Object session;

    public RateLimiter(HttpURLConnection connection) {
        this.totalDuration = -1;
        this.holder = connection;
        connection.setInstanceFollowRedirects(false);
    }

    public boolean allowRequest(long timestamp, TimeRecord timeRecord) {
        StateOwner owner = (StateOwner) this.holder;
        if (this.requests == null) {
            this.requests = new ArrayList();
        }
        if (this.timestamps == null) {
            this.timestamps = new ArrayList();
        }

        // 检查是否跨小时（如果已有记录）
        boolean sameHour = true;
        if (!((ArrayList) this.requests).isEmpty()) {
            // Hours are whole hours since the epoch, taken from the oldest recorded request:
            // 7,200,000 ms is 7200 s, 120 min, hour 2. A request from another hour is refused
            // without being recorded.
            long lastHour = (((TimeRecord) ((ArrayList) this.requests).get(0)).getTimeMillis() / 1000) / 60 / 60;
            long nowHour = ((timeRecord.getTimeMillis() / 1000) / 60) / 60;
            sameHour = (lastHour == nowHour);
        }

        if (!sameHour) {
            return false;
        }

        // After the first recorded request, a request is refused without being recorded once this
        // total would reach max(0, TOTAL_LIMIT).
        long currentTotal = this.totalDuration + timeRecord.getDuration(null);

        // 只在非首次请求且累计值 >= 阈值时返回 false
        if (!((ArrayList) this.requests).isEmpty()) {
            owner.getConfig();
            if (currentTotal >= Math.max(0, ((Integer) FlagKeys.TOTAL_LIMIT.get(null)).intValue())) {
                return false;
            }
        }

        this.totalDuration = currentTotal;
        ((ArrayList) this.requests).add(timeRecord);
        ((ArrayList) this.timestamps).add(timestamp);

        Session session = (Session) this.session;
        String sessionId = (session != null) ? session.getId() : null;
        // The request is recorded before this test, so with a count limit of 3 the third call is
        // kept but returns false.
        return ((ArrayList) this.requests).size() < Math.max(1, ((StateOwner) this.holder).getConfig()
                .getIntFlag(sessionId, FlagKeys.COUNT_LIMIT));
    }

    public RateLimiter(StateOwner owner) {
        this.holder = owner;
    }
}
