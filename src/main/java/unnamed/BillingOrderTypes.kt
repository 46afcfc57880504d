/*
 * Names ModeDispatcher's purchases-update roles (the orders cache and the subscription query) give
 * the billing types: Order = Purchase2 (a stored purchase: active = purchased, its data = the Play
 * Purchase, sku = the product id it is stored under, token() = the purchase's products as the
 * order hash reads them, like ProxyDispatcher2's twin), Triad = a three-value holder, BillingUtil =
 * the result check and a purchase's key (its first product id), ModeComparator = the stored-purchase
 * order (SortComparator), and the product-type map's record.
 */
package unnamed

import androidx.collection.MutableScatterMap
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

typealias Order = Purchase2
typealias Triad = Triple<Any?, Any?, Any?>

/** The stored-purchase ordering (kind 1: newest first, then by title), as TaggedHolder sorts the stored orders. */
typealias ModeComparator = SortComparator

fun Purchase2.isActive(): Boolean = isPurchased

val Purchase2.data: Purchase
    get() = purchase

val Purchase2.sku: String
    get() = productId

fun Purchase2.token(): List<String> = purchase.products

fun Purchase.purchaseTime(): Long = purchaseTime

val Purchase.json: String?
    get() = originalJson

object BillingUtil {
    @JvmStatic
    fun isOk(result: BillingResult): Boolean = BillingChecks.isOk(result)

    /** The product id a purchase is filed under (its first product). */
    @JvmStatic
    fun purchaseKey(purchase: Purchase): String? = Trace2.getFirstProductId(purchase)
}

/** Puts a product's type into the manager's product-type map. */
fun <K, V> MutableScatterMap<K, V>.record(key: K, value: V) {
    this[key] = value
}
