/*
 * The stored-order cache of the billing copy (ModeDispatcher's default purchases-update role): one
 * TaggedHolder of kind 7 (lock, orders read from the "_gpb" preferences, order hashes), and the
 * query that role serves: the BillingManager that verifies the purchases and the listener that
 * gets the result with the cache's snapshot.
 */
package unnamed

import com.lorsaza.gphone.playbilling.BillingManager

object BillingState {
    @JvmField
    val orders: TaggedHolder = TaggedHolder(7)
}

class PurchaseQuery(@JvmField val billing: BillingManager, @JvmField val listener: Resettable)
