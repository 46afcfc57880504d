/*
 * Shows a non-cancelable dialog that asks the user to exempt the app from battery optimization.
 * The positive button requests the exemption for this package directly, and the neutral button
 * opens the system-wide battery optimization list. If either launch throws, an error dialog
 * appears instead. canRequestExemption is computed once at class load and passed inverted into the
 * dialog setup.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;

public final class BatteryOptimizationDialog extends GuardedDialogFragment implements DialogInterface.OnClickListener {
    /**
     * True only when DeviceFeatures2.isSOrLater() holds and AppUsageSettings.isAppUsageV2Enabled()
     * returns true; the value is fixed once the class is loaded.
     */
    public static final boolean canRequestExemption;

    static {
        boolean canRequest;
        if (DeviceFeatures2.isSOrLater()) {
            AppUsageSettings companion = PrefsWnd.prefsHelper;
            if (AppUsageSettings.isAppUsageV2Enabled()) {
                canRequest = true;
            } else {
                canRequest = false;
            }
        } else {
            canRequest = false;
        }
        canRequestExemption = canRequest;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent;
        // which holds a DialogInterface button constant: -1 is BUTTON_POSITIVE and -3 is
        // BUTTON_NEUTRAL, while BUTTON_NEGATIVE and any other value return without action.
        switch (which) {
            case -3: {
                Context context = requireContext();
                try {
                    intent = new Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS");
                    launchForResult(intent, -1, (Bundle) null);
                    return;
                } catch (Exception e) {
                    DialogHelper.showDialog(this, context.getString(R.string.az), context.getString(R.string.eo), new NotifIds());
                    return;
                }
            }
            case -1: {
                Context context = requireContext();
                try {
                    intent = new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
                    // The package: URI names this app, so the request concerns only its own
                    // package.
                    intent.setData(Uri.parse("package:" + context.getPackageName()));
                    launchForResult(intent, -1, (Bundle) null);
                    return;
                } catch (Exception e) {
                    DialogHelper.showDialog(this, context.getString(R.string.az), context.getString(R.string.eo), new NotifIds());
                    return;
                }
            }
            default:
                return;
        }
    }

    @Override
    public final Dialog createDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        TaggedHolder taggedBuilder = CrashReporter2.newBuilder(context).setTitle(R.string.pp).setPositiveButton(android.R.string.ok, this).setNegativeButton(R.string.cl, null).attach(this);
        // Back presses and outside taps cannot dismiss the dialog.
        setCancelable(false);
        boolean debug = AppBase.DEBUG;
        setupDialog(context, "RequestAddToDozeWhiteListDlgFrg", taggedBuilder, formatString(R.string.po, ObjectUtils.createDefault().getDisplayName()), !canRequestExemption, savedInstanceState);
        int[] iArr = ThemeAttrs.ATTRS;
        // Both button colors are set to the theme's secondary text color, and updateButtons runs
        // after each assignment.
        positiveColor = ThemeColors.resolveColor(context, android.R.attr.textColorSecondary);
        updateButtons();
        negativeColor = ThemeColors.resolveColor(context, android.R.attr.textColorSecondary);
        updateButtons();
        return taggedBuilder.build();
    }
}
