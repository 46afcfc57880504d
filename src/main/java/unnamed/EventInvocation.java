/*
 * Fills a log event held by messageBuilder in two stages around a reflective call: first with
 * fixed placeholder values, then with the three values the call returns. Each field write first
 * calls messageBuilder.b(), then sets a presence bit together with the value, all under a lock on
 * messageBuilder.
 */
package unnamed;

import dramerex.m43;
import dramerex.pw2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class EventInvocation extends pw2 {
    @Override // dramerex.pw2
    public final void a(Method method, MessageBuilder messageBuilder) throws IllegalAccessException, InvocationTargetException {
        // Placeholders are set before the call: "E" with bit 1, 0 with bit 32, and "D" with bit
        // 1024. If invoke throws, the event keeps these values.
        synchronized (messageBuilder) {
            messageBuilder.b();
            dramerex.qb logEvent = (dramerex.qb) messageBuilder.b;
            logEvent.getClass();
            dramerex.qb.羻(logEvent, dramerex.qb.欞(logEvent) | 1);
            dramerex.qb.カ(logEvent, "E");
            messageBuilder.b();
            dramerex.qb logEvent2 = (dramerex.qb) messageBuilder.b;
            dramerex.qb.籦(logEvent2, dramerex.qb.孌(logEvent2) | 32);
            dramerex.qb.ス(logEvent2, 0L);
            messageBuilder.b();
            dramerex.qb logEvent3 = (dramerex.qb) messageBuilder.b;
            logEvent3.getClass();
            dramerex.qb.贙(logEvent3, dramerex.qb.鐼(logEvent3) | 1024);
            dramerex.qb.纈(logEvent3, "D");
        }
        // The lock is not held while method runs. The returned array must hold a String, a Long
        // and a String at indexes 0–2; otherwise the casts, or the getClass null checks below,
        // throw.
        Object[] array = (Object[]) method.invoke("", null);
        synchronized (messageBuilder) {
            String str = (String) array[0];
            messageBuilder.b();
            dramerex.qb logEvent4 = (dramerex.qb) messageBuilder.b;
            logEvent4.getClass();
            str.getClass();
            dramerex.qb.羻(logEvent4, dramerex.qb.欞(logEvent4) | 1);
            dramerex.qb.カ(logEvent4, str);
            long longValue = ((Long) array[1]).longValue();
            messageBuilder.b();
            dramerex.qb logEvent5 = (dramerex.qb) messageBuilder.b;
            dramerex.qb.籦(logEvent5, dramerex.qb.孌(logEvent5) | 32);
            dramerex.qb.ス(logEvent5, longValue);
            String str2 = (String) array[2];
            messageBuilder.b();
            dramerex.qb logEvent6 = (dramerex.qb) messageBuilder.b;
            logEvent6.getClass();
            str2.getClass();
            dramerex.qb.贙(logEvent6, dramerex.qb.鐼(logEvent6) | 1024);
            dramerex.qb.纈(logEvent6, str2);
        }
    }

    public EventInvocation(String str, String str2, MessageBuilder messageBuilder, Options options, m43 listener) {
        super(str, str2, messageBuilder, options, listener);
    }
}
