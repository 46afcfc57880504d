/*
 * Assembles billing log messages from a BillingResult and related values, and turns exceptions
 * into short status strings. A failure caught while building leads to a call to zzc.ゲ with
 * "BillingLogger" and a null return instead of a thrown exception, so callers must handle null.
 * Optional parts of each message are added only when present or meaningful.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;

import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzfq;
import com.google.android.gms.internal.play_billing.zziu;
import com.google.android.gms.internal.play_billing.zziw;
import com.google.android.gms.internal.play_billing.zzja;
import com.google.android.gms.internal.play_billing.zzjb;
import com.google.android.gms.internal.play_billing.zzjd;
import com.google.android.gms.internal.play_billing.zzjf;
import com.google.android.gms.internal.play_billing.zzjk;

public abstract class BillingLogHelper {
    public static final int UNSET;

    static {
        UNSET = 0;
        int ignored = BillingLogDefaults.DEFAULT_VALUE;
    }

    /** Builds a log event from the given structures. */
    public static zziw buildLogEvent(final zzjd clientInfo, final int logSource,
            final BillingResult info, final String accountName, final zzjk nativeBroadcastAction) {
        try {
            // The inner zzjf builder gets the event id and package name unconditionally; 孌 is
            // called before each static zzjf call on builder.虪, and the optional fields below
            // follow the same pattern.
            final zzjb builder = zzjf.羻();
            builder.驤(info.eventId);
            final String packageName = info.packageName;
            builder.孌();
            zzjf.贙((zzjf) builder.虪, packageName);
            final int responseCode = info.getResponseCode();
            // A response code of 0 is left unset, so only non-zero codes appear in the event.
            if (responseCode != 0) {
                builder.孌();
                zzjf.ي((zzjf) builder.虪, responseCode);
            }
            if (clientInfo != null) {
                builder.鐼(clientInfo);
            }
            if (accountName != null) {
                builder.孌();
                zzjf.籦((zzjf) builder.虪, accountName);
            }
            final zziu builder2 = zziw.贙();
            builder2.鐼(builder);
            builder2.鷖(logSource);
            // A null nativeBroadcastAction throws here and is caught below, giving a null result.
            if (!nativeBroadcastAction.equals(zzjk.BROADCAST_ACTION_UNSPECIFIED)) {
                builder2.孌();
                zziw.ア((zziw) builder2.虪, nativeBroadcastAction);
            }
            return (zziw) builder2.欞();
        } catch (final Throwable t) {
            zzc.ゲ("BillingLogger");
            return null;
        }
    }

    /** Maps an exception to a status string of at most 40 characters. */
    public static String describeException(Exception e) {
        if (e == null) {
            return null;
        }
        try {
            String status = e.getClass().getSimpleName();
            String message = e.getMessage();
            // A null message leaves a trailing colon: an IllegalStateException without message
            // gives "IllegalStateException:".
            status += ":" + (message != null ? message : "");
            int ignored = zzc.欞;
            // Only the first 40 characters are kept: "SecurityException:" (18 characters) plus a
            // 30-character message is 48 long and is cut to 40.
            if (status.length() > 40) {
                status = status.substring(0, 40);
            }
            return status;
        } catch (final Throwable t) {
            zzc.ゲ("BillingLogger");
            return null;
        }
    }

    /** Builds a status event for the given response code. */
    public static zzja buildStatusEvent(final int responseCode, final zzjk nativeBroadcastAction) {
        try {
            final zzfq builder = zzja.羻();
            builder.孌();
            zzja.虪((zzja) builder.虪, responseCode);
            if (!nativeBroadcastAction.equals(zzjk.BROADCAST_ACTION_UNSPECIFIED)) {
                builder.孌();
                zzja.贙((zzja) builder.虪, nativeBroadcastAction);
            }
            return (zzja) builder.欞();
        } catch (final Exception e) {
            zzc.ゲ("BillingLogger");
            return null;
        }
    }
}
