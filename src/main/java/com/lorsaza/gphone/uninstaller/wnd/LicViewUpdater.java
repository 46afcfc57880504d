/*
 * Repaints the LicWnd license screen from the shared BillingHelper state, running on the activity.
 * It first builds an error text from the latest billing result, refreshes the license state and
 * hides all four discount labels. It then takes one of three paths. While a purchase is in
 * progress, it disables buying and shows a waiting text. For a paid user, it lists the purchased
 * orders. Otherwise it shows prices and enables each buy button whose product details exist. The
 * first two paths return early, so only the not-purchased path reaches the final block that
 * chooses between the error text and the subscription notice.
 */
package com.lorsaza.gphone.uninstaller.wnd;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;

import android.app.Activity;
import android.text.format.DateUtils;
import android.view.View;

import com.lorsaza.gphone.playbilling.BillingManager;
import com.lorsaza.gphone.uninstaller.R;

import java.util.List;

import unnamed.ActivityRunnable;
import unnamed.AdGate;
import unnamed.BillingHelper;
import unnamed.Purchase2;
import unnamed.StringUtils2;
import unnamed.Trace2;

public final class LicViewUpdater extends ActivityRunnable {

    public LicViewUpdater(Activity activity) {
        super(activity);
    }

    @Override
    public final void runOnActivity(Activity activity) {
        // The cast assumes the host activity is a LicWnd; any other activity throws
        // ClassCastException.
        LicWnd wnd = (LicWnd)activity;
        // makes sure LicWnd is initialized
        String tag = LicWnd.TAG;
        BillingHelper billing = BillingHelper.getInstance();
        // The static billingResult is used first, and the manager's lastBillingResult is the
        // fallback. If both are null, no error text is produced.
        BillingResult result = BillingHelper.billingResult;
        if (null == result) {
            BillingManager billingManager = billing.billingManager;
            result = null != billingManager ? billingManager.lastBillingResult : null;
        }
        String errorMsg = null;
        // Response code 0 counts as success. Any other code gives "description: debug message",
        // for example the description of code 7 followed by ": " and the debug text.
        if (null != result && result.getResponseCode() != 0) {
            errorMsg = Trace2.describeCode(result.getResponseCode())
                    + ": " + result.getDebugMessage();
        }
        LicWnd.refreshLicenseState(wnd, null);
        // The labels are hidden on every run. Further down, only the ready branch passes them to
        // showDiscount, and only when both the original and the current details exist.
        wnd.yearlyWasSaveView.setVisibility(View.GONE);
        wnd.quarterlyWasSaveView.setVisibility(View.GONE);
        wnd.monthlyWasSaveView.setVisibility(View.GONE);
        wnd.perpetualWasSaveView.setVisibility(View.GONE);
        BillingManager manager = billing.billingManager;
        // While the manager is purchasing, all buy buttons are disabled and the waiting text
        // replaces the descriptions. The return skips both the paid check and the error display.
        final boolean waitingResult = null != manager && manager.isPurchasing;
        if (waitingResult) {
            wnd.yearlyBuyButton.setEnabled(false);
            wnd.quarterlyBuyButton.setEnabled(false);
            wnd.monthlyBuyButton.setEnabled(false);
            wnd.perpetualBuyButton.setEnabled(false);
            wnd.learnMoreButton.setVisibility(View.GONE);
            wnd.errorLearnMoreButton.setVisibility(View.GONE);
            wnd.desc1View.setVisibility(View.GONE);
            wnd.desc2View.setVisibility(View.VISIBLE);
            wnd.desc2View.setText(R.string.bl_waiting);
            return;
        }
        // The paid flag from AdGate is checked against the stored purchases. If pickActivePurchase
        // returns null, the user is handled as not purchased, even though the flag is set.
        boolean hasPurchased = AdGate.instance.paid.get();
        if (hasPurchased) {// does paid user still paying or ...
            List<Purchase2> purchases = LicWnd.getPurchases();
            Purchase2 activePurchase = LicWnd.pickActivePurchase(purchases);
            if (null == activePurchase) {// has never paid
                hasPurchased = false;
            } else {
                String payingSku = activePurchase.getSku();
                if (LicWnd.isMonthlySku(payingSku)
                        || LicWnd.isQuarterlySku(payingSku)
                        || LicWnd.isYearlySku(payingSku)) {// still pay monthly/yearly
                }
            }
        }
        // Paid path: the buy buttons are hidden, and the orders are listed in desc2, or an error
        // is shown in desc1 if there is no purchase list.
        if (hasPurchased) {// already paid
            wnd.buttonsContainer.setVisibility(View.GONE);
            wnd.learnMoreButton.setVisibility(View.VISIBLE);
            wnd.errorLearnMoreButton.setVisibility(View.GONE);
            List<Purchase2> purchases = LicWnd.getPurchases();
            if (null != purchases) {
                StringBuilder info = new StringBuilder();
                info.append(wnd.getString(R.string.lic_purchased_orders));
                // The counter only stops a newline from being added before the first entry. With
                // two purchases, the text is the header, entry one, "\n", then entry two. The
                // first entry follows the header directly.
                int i = 0;
                for (Purchase2 purchase : purchases) {
                    if (0 != i) {
                        info.append("\n");
                    }
                    String purchasedSku = purchase.getSku();
                    info.append(wnd.getString(R.string.lic_purchased_order_info,
                            LicWnd.getSkuName(purchasedSku),
                            DateUtils.formatDateTime(wnd, purchase.purchase.getPurchaseTime(),
                                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR
                                            | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_ALL)));
                    if (LicWnd.isPromoSku(purchasedSku)) {
                        final long expiryTime = LicWnd.getExpiryTime(purchase);
                        // A Long.MAX_VALUE expiry is skipped, so only a finite expiry is appended
                        // after " - ".
                        if (expiryTime != Long.MAX_VALUE) {
                            info.append(" - ");
                            info.append(DateUtils.formatDateTime(wnd, expiryTime,
                                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR
                                            | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_ALL));
                        }
                    }
                    ++i;
                }
                wnd.desc1View.setVisibility(View.GONE);
                wnd.desc2View.setText(info);
                wnd.desc2View.setVisibility(View.VISIBLE);
            } else {
                // A null purchase list shows the bl_error text instead of an order list.
                wnd.desc1View.setVisibility(View.VISIBLE);
                wnd.desc1View.setText(wnd.getString(R.string.bl_error));
                wnd.desc2View.setVisibility(View.GONE);
            }
            return;
        }

        // not bought any yet
        wnd.buttonsContainer.setVisibility(View.VISIBLE);
        wnd.monthlyView.setVisibility(View.VISIBLE);
        wnd.quarterlyView.setVisibility(View.VISIBLE);
        wnd.yearlyView.setVisibility(View.VISIBLE);
        wnd.perpetualView.setVisibility(View.VISIBLE);
        wnd.desc2View.setVisibility(View.GONE);
        boolean loaded;
        // connected is read while holding the productCache lock, so it is not read during an
        // update made under the same lock.
        synchronized (billing.productCache) {
            loaded = billing.connected;
        }
        // A price is set only when that product's details exist; otherwise the view keeps the text
        // it already had.
        if (loaded) {
            ProductDetails detailsYearly = billing.getSkuDetails("y1_2025_100_subs");
            if (null != detailsYearly) {
                wnd.yearlyPriceView.setText(Trace2.formatPrice(detailsYearly));
            }
            ProductDetails detailsQuarterly = billing.getSkuDetails("q1_2025_100_subs");
            if (null != detailsQuarterly) {
                wnd.quarterlyPriceView.setText(Trace2.formatPrice(detailsQuarterly));
            }
            ProductDetails detailsMonthly = billing.getSkuDetails("m1_2025_100_subs");
            if (null != detailsMonthly) {
                wnd.monthlyPriceView.setText(Trace2.formatPrice(detailsMonthly));
            }
            ProductDetails detailsPerpetual = billing.getSkuDetails("level1_2016");
            if (null != detailsPerpetual) {
                wnd.perpetualPriceView.setText(Trace2.formatPrice(detailsPerpetual));
            }
        }
        // When ready, all buttons are enabled, then each is disabled again if its current product
        // has no details. A discount is shown only when both the original product and the current
        // product have details.
        if (billing.isReady()) {
            wnd.yearlyBuyButton.setEnabled(true);
            wnd.quarterlyBuyButton.setEnabled(true);
            wnd.monthlyBuyButton.setEnabled(true);
            wnd.perpetualBuyButton.setEnabled(true);
            ProductDetails detailsYearlyOrig = billing.getSkuDetails("y1_2016_original_subs");
            ProductDetails detailsYearly = billing.getSkuDetails("y1_2025_100_subs");
            if (null != detailsYearlyOrig && null != detailsYearly) {
                LicWnd.showDiscount(wnd, wnd.yearlyWasSaveView, detailsYearlyOrig, detailsYearly);
            }
            if (null == detailsYearly) {
                wnd.yearlyBuyButton.setEnabled(false);
            }
            ProductDetails detailsQuarterlyOrig = billing.getSkuDetails("q1_2017_original_subs");
            ProductDetails detailsQuarterly = billing.getSkuDetails("q1_2025_100_subs");
            if (null != detailsQuarterlyOrig && null != detailsQuarterly) {
                LicWnd.showDiscount(wnd, wnd.quarterlyWasSaveView, detailsQuarterlyOrig, detailsQuarterly);
            }
            if (null == detailsQuarterly) {
                wnd.quarterlyBuyButton.setEnabled(false);
            }
            ProductDetails detailsMonthlyOrig = billing.getSkuDetails("m1_2018_original_subs");
            ProductDetails detailsMonthly = billing.getSkuDetails("m1_2025_100_subs");
            if (null != detailsMonthlyOrig && null != detailsMonthly) {
                LicWnd.showDiscount(wnd, wnd.monthlyWasSaveView, detailsMonthlyOrig, detailsMonthly);
            }
            if (null == detailsMonthly) {
                wnd.monthlyBuyButton.setEnabled(false);
            }
            ProductDetails detailsPerpetualOrig = billing.getSkuDetails("level1_2016_original");
            ProductDetails detailsPerpetual = billing.getSkuDetails("level1_2016");
            if (null != detailsPerpetualOrig && null != detailsPerpetual) {
                LicWnd.showDiscount(wnd, wnd.perpetualWasSaveView, detailsPerpetualOrig, detailsPerpetual);
            }
            if (null == detailsPerpetual) {
                wnd.perpetualBuyButton.setEnabled(false);
            }
        } else {
            // When not ready, every buy button is disabled. The connection-failure text is placed
            // before any billing error, joined by a newline.
            wnd.yearlyBuyButton.setEnabled(false);
            wnd.quarterlyBuyButton.setEnabled(false);
            wnd.monthlyBuyButton.setEnabled(false);
            wnd.perpetualBuyButton.setEnabled(false);
            if (!billing.isReady()) {
                String errorTxt = wnd.getString(R.string.lic_failed_to_connect);
                if (null != errorMsg) {
                    errorMsg = StringUtils2.concat(errorTxt, "\n", errorMsg);
                } else {
                    errorMsg = errorTxt;
                }
            }
        }

        // An error text hides the subscription notice and the normal learn-more button and shows
        // the error learn-more button. Without an error, the reverse is done.
        if (null != errorMsg) {
            wnd.desc1View.setVisibility(View.VISIBLE);
            wnd.desc1View.setText(errorMsg);
            wnd.subsNoticeView.setVisibility(View.GONE);
            wnd.learnMoreButton.setVisibility(View.GONE);
            wnd.errorLearnMoreButton.setVisibility(View.VISIBLE);
        } else {
            wnd.desc1View.setVisibility(View.GONE);
            wnd.subsNoticeView.setVisibility(View.VISIBLE);
            wnd.learnMoreButton.setVisibility(View.VISIBLE);
            wnd.errorLearnMoreButton.setVisibility(View.GONE);
        }
    }
}
