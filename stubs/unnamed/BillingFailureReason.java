/*
 * Stands in for Play Billing's internal failure-reason enum (com.google.android.gms.internal
 * .play_billing.zzjd, not public) as the copied async-call timeout (PriorityRunnable's default kind)
 * names it.
 */
package unnamed;

public enum BillingFailureReason {
    EXECUTE_ASYNC_TIMEOUT
}
