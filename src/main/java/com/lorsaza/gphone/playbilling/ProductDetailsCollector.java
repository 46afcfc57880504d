/*
 * Chains product-details queries and gathers every successful page into one shared list. Each step
 * appends its results, then pops the next query from pendingQueries. It starts that query with a
 * new collector that shares the same lists and callback. Once the queue is empty, the callback
 * gets an OK result with everything collected.
 */
package com.lorsaza.gphone.playbilling;

import java.util.List;

public final class ProductDetailsCollector implements BillingManager.ProductDetailsCallback {
	public ProductDetailsCollector(
			BillingManager billingManager,
			List purchased,
			List runnables,
			BillingManager.ProductDetailsCallback productDetailsCallback
	) {
		super();
		this.manager = billingManager;
		this.purchased = purchased;
		this.pendingQueries = runnables;
		this.callback = productDetailsCallback;
	}

	@Override
	public final void onProductDetails(com.android.billingclient.api.hk billingResult, List<com.android.billingclient.api.pq> productDetails) {
		// A nonzero response code ends the chain: the remaining queries are never sent, and the
		// callback gets null instead of the partial list.
		if (billingResult.躚 != 0) {
			this.callback.onProductDetails(billingResult, null);
			return;
		}
		if (productDetails != null) {
			this.purchased.addAll(productDetails);
		}
		int size = this.pendingQueries.size();
		BillingManager billingManager = this.manager;
		if (size != 0) {//NOTE: has pending task
			// Queries are stored flat as pairs, a String followed by its List<String>. For
			// example, [s1, l1, s2, l2] triggers two more queries, so the list must hold an even
			// count.
			String str = (String) this.pendingQueries.remove(0);
			List<String> listString = (List<String>) this.pendingQueries.remove(0);
			ProductDetailsCollector productDetailsAccumulator = new ProductDetailsCollector(
					billingManager,
					this.purchased,
					this.pendingQueries,
					this.callback
			);
			billingManager.executeWhenConnected(new ProductDetailsQuery(billingManager, listString, str, productDetailsAccumulator));
			return;
		}
		this.callback.onProductDetails(billingManager.createOkResult(), this.purchased);
	}

	public final List pendingQueries;
	public final List purchased;
	public final BillingManager.ProductDetailsCallback callback;
	public final BillingManager manager;
}
