/*
 * R8-merged callback interface of ModeDispatcher, TaskDispatcher and CategoryViewHolder: each
 * implementer serves a few of these calls for the role its kind selects (search filter of a list
 * screen, billing query results, a chart's segment values, a data source's providers file). The
 * defaults do nothing, so an implementer overrides only the calls its roles receive.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;

import java.io.InputStream;
import java.util.List;

public interface Resettable {
    /** Billing: the purchases changed (PurchasesUpdatedListener role). */
    default void dispatchPurchaseUpdate(BillingResult result, List<?> purchases) {
    }

    /** Billing: a purchases query finished. */
    default void onQueryResult(BillingResult result, List<?> purchases) {
    }

    /** An activity result came back (ActivityResultCallback role). */
    default void onActivityResult(Object output) {
    }

    /** The host stops. */
    default void onStop() {
    }

    /** Search: the query changed; null or empty shows every row. */
    default void setFilter(String query) {
    }

    /** Search: the filter is cleared. */
    default void clearFilter() {
    }

    /** Search: the query text is cleared. */
    default void clearQuery() {
    }

    /** Chart: the value of the segment at a position (implementers with a chart role override it). */
    default int getSegmentValue(int position) {
        throw new UnsupportedOperationException("no chart role");
    }

    /** Reads a providers file (key=value lines). */
    default void readProviders(InputStream in) throws java.io.IOException {
    }
}
