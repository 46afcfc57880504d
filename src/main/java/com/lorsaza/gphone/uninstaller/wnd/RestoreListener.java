/*
 * Told once about a purchase-restore result (LicRestoreCallback for the license window).
 */
package com.lorsaza.gphone.uninstaller.wnd;

import com.android.billingclient.api.BillingResult;

import java.util.List;

public interface RestoreListener {
    void onRestoreResult(BillingResult result, List purchases);
}
