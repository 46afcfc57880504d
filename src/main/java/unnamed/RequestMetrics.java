/*
 * Cronet request-finished metrics object backed by final fields, with timestamps held as
 * epoch-millisecond longs and -1 meaning not recorded. Each timing getter passes its field through
 * toDate, which turns -1 into null and any other value into a Date. The only constructor sets
 * every timestamp to -1, both byte counts to 0 and the two durations to null, so an instance
 * reports empty metrics.
 */
package unnamed;

import java.util.Date;

import org.chromium.net.RequestFinishedInfo;

public final class RequestMetrics extends RequestFinishedInfo.Metrics {

    /**
     * Boxed Long so the getter can return it as is; the constructor sets it to 0.
     */
    public final Long receivedByteCount;
    public final long requestStart;
    public final long sendingStart;
    public final long responseStart;
    public final long requestEnd;
    public final long pushStart;
    public final long sslStart;
    public final Long ttfbMs;
    public final long connectStart;
    public final long dnsStart;
    public final long dnsEnd;
    public final long sendingEnd;
    public final long sslEnd;
    public final Long sentByteCount;
    public final long connectEnd;
    public final Long totalTimeMs;
    public final long pushEnd;

    /**
     * Returns null for the -1 sentinel, otherwise a Date built from the value as milliseconds
     * since the epoch; for example 0 gives the epoch instant and -1 gives null.
     */
    public static Date toDate(long l){
        Date date;
        if (l == -1L) {
            date = null;
        } else {
            date = new Date(l);
        }
        return date;
    }

    @Override
    public final Date getConnectEnd() {
        return toDate(connectEnd);
    }

    @Override
    public final Date getConnectStart() {
        return toDate(connectStart);
    }

    @Override
    public final Date getDnsEnd() {
        return toDate(dnsEnd);
    }

    @Override
    public final Date getDnsStart() {
        return toDate(dnsStart);
    }

    @Override
    public final Date getPushEnd() {
        return toDate(pushEnd);
    }

    @Override
    public final Date getPushStart() {
        return toDate(pushStart);
    }

    @Override
    public final Long getReceivedByteCount() {
        return receivedByteCount;
    }

    @Override
    public final Date getRequestEnd() {
        return toDate(requestEnd);
    }

    @Override
    public final Date getRequestStart() {
        return toDate(requestStart);
    }

    @Override
    public final Date getResponseStart() {
        return toDate(responseStart);
    }

    @Override
    public final Date getSendingEnd() {
        return toDate(sendingEnd);
    }

    @Override
    public final Date getSendingStart() {
        return toDate(sendingStart);
    }

    @Override
    public final Long getSentByteCount() {
        return sentByteCount;
    }

    /**
     * Reports no socket reuse regardless of the other fields.
     */
    @Override
    public final boolean getSocketReused() {
        return false;
    }

    @Override
    public final Date getSslEnd() {
        return toDate(sslEnd);
    }

    @Override
    public final Date getSslStart() {
        return toDate(sslStart);
    }

    @Override
    public final Long getTotalTimeMs() {
        return totalTimeMs;
    }

    @Override
    public final Long getTtfbMs() {
        return ttfbMs;
    }

    /**
     * Both byte counts share one boxed zero, while totalTimeMs and ttfbMs stay null so callers see
     * those durations as unknown rather than zero.
     */
    public RequestMetrics() {
        requestStart = -1L;
        sendingStart = -1L;
        sendingEnd = -1L;
        pushStart = -1L;
        pushEnd = -1L;
        responseStart = -1L;
        requestEnd = -1L;
        connectStart = -1L;
        connectEnd = -1L;
        dnsStart = -1L;
        dnsEnd = -1L;
        sslStart = -1L;
        sslEnd = -1L;
        Long long1 = Long.valueOf(0L);
        sentByteCount = long1;
        receivedByteCount = long1;
        totalTimeMs = null;
        ttfbMs = null;
    }
}
