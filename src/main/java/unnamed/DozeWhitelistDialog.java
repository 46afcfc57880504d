/*
 * Dialog fragment that describes the doze whitelist and offers two actions. The positive button
 * asks DozeWhitelistHelper to request ignoring battery optimization. Button code -3 opens the
 * system battery optimization settings and shows an error dialog if that fails. The static
 * needsWhitelist flag is computed once when the class loads and is passed, inverted, to
 * showDontAskAgainDialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;
import com.google.android.material.color.MaterialColors;

import java.util.Random;

public final class DozeWhitelistDialog extends NestedScrollHelper implements DialogInterface.OnClickListener {
    /**
     * True only when UsageHistoryUtil.isApi31() and PrefWnd.isAppUsageV2Enabled() both held at
     * class load; it is never recomputed afterwards.
     */
    public static final boolean needsWhitelist;

    static {
        boolean needed = false;
        if (UsageHistoryUtil.isApi31()) {
            Random random = AppBase.random;
            CoroutineUtils.defaultScope();
            if (PrefWnd.isAppUsageV2Enabled()) {
                needed = true;
            }
        }
        needsWhitelist = needed;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // -1 is DialogInterface.BUTTON_POSITIVE and -3 is BUTTON_NEUTRAL; any other button does
        // nothing here.
        if (i == -1) {
            UsageDb.requestIgnoreBatteryOptimization(-1, this);
            return;
        }
        if (i == -3) {
            Context requireContext = requireContext();
            try {
                startActivityForResult(new Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS"), -1, null);
            } catch (Exception unused) {
                MessageDialogFragment.showMessage(this, requireContext.getString(R.string.bl_error), requireContext.getString(R.string.bl_no_app_found));
            }
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Context requireContext = requireContext();
        AlertDialog.Builder onCancelListener = DialogBuilders.createDialogBuilder(requireContext).setTitle(R.string.dlg_doze_whitelist_title).setPositiveButton(android.R.string.ok, this).setNegativeButton(R.string.bl_close, null).setOnCancelListener(this);
        // Back presses and outside taps cannot dismiss the dialog, so it closes only through its
        // buttons.
        setCancelable(false);
        Random random = AppBase.random;
        // showDontAskAgainDialog gets the builder, the description formatted with the licensed app name, the
        // inverse of needsWhitelist and the saved state.
        showDontAskAgainDialog(requireContext, "RequestAddToDozeWhiteListDlgFrg", onCancelListener, getString(R.string.dlg_doze_whitelist_desc, CoroutineUtils.defaultScope().getDisplayName()), !needsWhitelist, bundle);
        int[] iArr = ThemeUtils.themeAttrs;
        this.textColor = MaterialColors.getColor(requireContext, android.R.attr.textColorSecondary, 0);
        // Each colour is assigned and then applied by updateTint; both use the theme's secondary
        // text colour.
        updateTint();
        this.hintColor = MaterialColors.getColor(requireContext, android.R.attr.textColorSecondary, 0);
        updateTint();
        return onCancelListener.create();
    }
}
