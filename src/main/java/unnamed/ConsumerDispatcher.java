/*
 * Consumer that routes an incoming BillingEventInfo to a handler chosen by kind. Kind 1 and any
 * unlisted kind call methods on a ResolvedFlags target, while kind 0 reports a query result
 * through a BillingQueryTask reached via a TaskDispatcher target.
 */
package unnamed;

import androidx.core.util.Consumer;

import com.android.billingclient.api.BillingResult;

import java.util.ArrayList;

public final class ConsumerDispatcher implements Consumer
{
    public final int kind;
    public final Object target;

    public ConsumerDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * bracketType is ignored, and this constructor always selects kind 1.
     */
    public ConsumerDispatcher(BracketedText bracketType, ResolvedFlags launcher) {
        this.kind = 1;
        this.target = launcher;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            default: {
                ((ResolvedFlags) this.target).launchPurchase((BillingResult) obj);
                return;
            }
            case 1: {
                ((ResolvedFlags) this.target).startPurchaseFlow((BillingResult) obj);
                return;
            }
            case 0: {
                final BillingResult billingResult = (BillingResult) obj;
                final ArrayList<Object> results = new ArrayList<Object>();
                new ArrayList<>();
                ArrayList resultsOrNull;
                final BillingQueryTask billingQueryTask = (BillingQueryTask) ((TaskDispatcher) this.target).target;
                // The result is recorded with the manager, with 5, before the callback runs.
                billingQueryTask.manager.record(billingResult, 5);
                final int responseCode = billingResult.getResponseCode();
                // The callback gets the list only when the response code is 0 and null otherwise.
                // Nothing fills the list here, so a success always reports an empty list.
                if (responseCode != 0) resultsOrNull = null;
                else resultsOrNull = results;
                ((QueryCallback) billingQueryTask.callback).onQueryResult(billingResult, resultsOrNull);
            }
        }
    }
}
