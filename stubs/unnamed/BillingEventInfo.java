/*
 * Stands in for the fields of a Play Billing 8 BillingResult as its builder copy (PoolBuffer.toModel)
 * fills them: count = response code, limit = the purchases-updated sub-response code, name = the
 * debug message. The billing 7.1.1 on the class path has no sub-response code; nothing reads this.
 */
package unnamed;

public final class BillingEventInfo {
    public int count;
    public int limit;
    public String name;
}
