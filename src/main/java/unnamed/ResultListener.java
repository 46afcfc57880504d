/*
 * Listener of a billing query (BillingHelper.queryInventory): gets the result and the entries
 * (purchases) the query found. The default does nothing, so implementers handle only what they need.
 */
package unnamed;

import java.util.List;

public interface ResultListener {
    default void onDataUpdate(Object result, List entries) {
    }
}
