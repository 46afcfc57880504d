/*
 * Stand-in for the action-type enum of Play Billing's private logging protos (see
 * BillingLogRecords.kt): the action types ComponentHolder2's billing logger names.
 */
package unnamed;

public enum BillingActionKind {
    IN_APP_BILLING_RESULT_UPDATE_ACTION
}
