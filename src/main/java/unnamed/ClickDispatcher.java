/*
 * Routes the clicks of many screens through one listener. The constructor stores a target object
 * and a kind byte, and onClick casts the target to the type that kind expects and runs that
 * screen's action. The actions include clearing or unmasking text fields, asking for location
 * permission, opening the day, week or month usage log for a chart's selected time, showing the
 * map settings dialog, and opening the system page for unused-app restrictions. A target whose
 * type does not match its kind throws ClassCastException on click, because only kind 17 checks the
 * type first.
 */
package unnamed;

import android.text.method.PasswordTransformationMethod;
import android.widget.TextView;

import kotlin.reflect.KProperty;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.lorsaza.gphone.uninstaller.TimeMode.ui.UsageLog.UserTimeModeUsageLogWnd;
import com.lorsaza.gphone.uninstaller.cat.ui.ManageCategoryWnd;
import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.PercentageChartFrg;
import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.UsageTimeBarChartFrg;
import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.UsageTimeLineChartFrg;
import com.lorsaza.gphone.uninstaller.loc.ui.CoarseLocOnlyWarningFrg;
import com.lorsaza.gphone.uninstaller.loc.ui.MapFrg;
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;
import com.lorsaza.gphone.uninstaller.wnd.CheckyLogOfDayWnd;
import com.lorsaza.gphone.uninstaller.wnd.RuntimePermissionsWnd;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogOfDayWnd;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogOfMonthWnd;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogOfWeekWnd;

// Shared click listener; kind selects how the target handles the click.
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Fixed at construction; values 0 to 17 each pick a case, and every other value reaches the
     * default branch.
     */
    public final byte kind;
    /**
     * Owner of the action; its runtime type has to match kind, since the cases cast it without
     * checking.
     */
    public final Object target;

    public ClickDispatcher(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The (role, target) form of two other screens' click lambdas: role 10 is EventLog's
     * auto-revoke permissions group (the same settings launch as kind 14), role 8 is
     * SleepChartFragment's summary circle (kind 17: opens the usage log of the chart's cursor day).
 * Role 6 is UsageTimeChartFragment's summary circle (kind 17 too).
     */
    public ClickDispatcher(int role, Object target) {
        // Every role except 10 becomes 17, so roles 6 and 8 share one branch, and that branch acts
        // only for a UsageTimeChartFragment target.
        this.kind = role == 10 ? (byte) 14 : (byte) 17;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ClearableInput clearableInput = (ClearableInput) target;
                EditText editText = clearableInput.editText;
                // Nothing happens once the input has no EditText. Otherwise focus moves to the
                // field if the clicked view held it, the text is emptied, and only then is
                // onCleared called, so the owner sees an empty field.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (view.hasFocus()) {
                        clearableInput.editText.requestFocus();
                    }
                    if (text != null) {
                        text.clear();
                    }
                    clearableInput.onCleared();
                    break;
                }
                break;
            case 1:
                CoarseLocOnlyWarningFrg locOnlyWarningFrg = (CoarseLocOnlyWarningFrg) target;
                // Asks for the location permissions through the fragment's own permissionRequest.
                RuntimePermissionsWnd.launchPermissionRequest(locOnlyWarningFrg, 0, locOnlyWarningFrg.permissionRequest, true, RuntimePermissionsWnd.getLocationPermissions());
                break;
            case 2:
                LogModel logModel = (LogModel) target;
                LogKey logKey = LogModel.LOG_KEY;
                int userModeId = UserTimeModeUsageLogWnd.modeId;
                // Opens UserTimeModeUsageLogWnd from the fragment's context with no extras.
                MainWnd2.launch(logModel.requireContext(), UserTimeModeUsageLogWnd.class, 0, false, null);
                break;
            case 3:
                ((ProgressAnimator) target).animate();
                break;
            case 4:
                ManageCategoryWnd manageCategoryWnd = (ManageCategoryWnd) target;
                int invIndex = ManageCategoryWnd.INVALID_POSITION;
                PurchaseManager purchaseManager = PurchaseManager.INSTANCE;
                // The purchase dialog shows only when a purchase is possible and none is pending;
                // otherwise ScaleInterpolator.launch runs with the category window instead.
                if (purchaseManager.canPurchase(manageCategoryWnd) && !purchaseManager.pending.get()) {
                    AppUsageSettings prefs = PrefsWnd.prefsHelper;
                    AppUsageSettings.showPurchaseDialog(manageCategoryWnd);
                    break;
                } else {
                    ScaleInterpolator.launch(manageCategoryWnd, null, Integer.MIN_VALUE);
                    break;
                }
            case 5:
                MapFrg mapFrg = (MapFrg) target;
                MapSettingsDialog.EMPTY_SPEC.getClass();
                androidx.fragment.app.FragmentManager fragmentManager = mapFrg.getParentFragmentManager();
                String tag = MapSettingsDialog.TAG;
                // Looking up the tag first keeps repeated taps from stacking a second
                // MapSettingsDialog on the parent fragment manager.
                if (!(fragmentManager.findFragmentByTag(tag) instanceof MapSettingsDialog)) {
                    FragmentTransactions.showDialog(mapFrg, new MapSettingsDialog(), fragmentManager, tag);
                }
                break;
            case 6:
                PasswordToggleDelegate passwordToggleDelegate = (PasswordToggleDelegate) target;
                TextView textView = passwordToggleDelegate.editText;
                if (textView != null) {
                    // The caret is read before the transformation is swapped, because the swap can
                    // move the selection. It is put back only when getSelectionEnd gave a valid
                    // index, since that call returns -1 when there is no selection.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = passwordToggleDelegate.editText;
                    // A field counts as masked only when its transformation is a
                    // PasswordTransformationMethod; a click removes the mask, and otherwise
                    // applies one.
                    boolean isPassword = (textView2 != null && (textView2.getTransformationMethod() instanceof PasswordTransformationMethod));
                    TextView textView3 = passwordToggleDelegate.editText;
                    if (isPassword) {
                        textView3.setTransformationMethod(null);
                    } else {
                        textView3.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        passwordToggleDelegate.editText.setSelection(selectionEnd);
                    }
                    passwordToggleDelegate.notifyChanged();
                    break;
                }
                break;
            case 7:
                PercentageChartFrg percentageChartFrg = (PercentageChartFrg) target;
                KProperty[] chartSeriesArray = PercentageChartFrg.viewProperties;
                long selectedTime = percentageChartFrg.getUsageStatsViewModel().getSelectedTime();
                androidx.fragment.app.FragmentActivity hostActivity = percentageChartFrg.getActivity();
                int mode = percentageChartFrg.getLogViewModel().state;
                // The log view model's state picks the span. State 1 opens the week log from the
                // selected time to DateUtil.endOfWeek, state 2 opens the month log up to
                // DateUtil.monthBoundary, and any other state opens the day log at the selected
                // time.
                if (mode != 1) {
                    if (mode != 2) {
                        UsageLogOfDayWnd.launchWithTransition(hostActivity, selectedTime, Integer.MIN_VALUE, null);
                        break;
                    } else {
                        long monthBoundary = DateUtil.monthBoundary(selectedTime, false);
                        int monthMode = UsageLogOfMonthWnd.modeId;
                        UsageLogActivity.launchUsageLog(hostActivity, false, UsageLogOfMonthWnd.class, selectedTime, monthBoundary, null, 1);
                        break;
                    }
                } else {
                    long endOfWeek = DateUtil.endOfWeek(selectedTime);
                    int weekMode = UsageLogOfWeekWnd.modeId;
                    UsageLogActivity.launchUsageLog(hostActivity, true, UsageLogOfWeekWnd.class, selectedTime, endOfWeek, null, 1);
                    break;
                }
            case 8:
                DateCardFragment dateCardFragment = (DateCardFragment) target;
                Object configFlag = DateCardFragment.Companion;
                // The follow-up is wrapped as DialogAction kind 28 on this fragment and handed to
                // DateSizeUtils.runWithUnlock together with the fragment's context.
                DateSizeUtils.runWithUnlock(dateCardFragment.requireContext(), new DialogAction(dateCardFragment, (byte) 28));
                break;
            case 9:
                UsageChartFragment2 usageChartFragment2 = (UsageChartFragment2) target;
                // The day under the chart's cursor.
                long lastTime = usageChartFragment2.getBarChart().cursorTime;
                // A cursorTime of 0 is treated as no day selected, so the click does nothing;
                // otherwise the check log opens at the start of that day.
                if (lastTime != 0) {
                    CheckyLogOfDayWnd.start(usageChartFragment2.getActivity(), DateUtil.startOfDay(lastTime));
                    break;
                }
                break;
            case 10:
                ((com.google.android.material.timepicker.iel) target).onSelectionChanged((Integer) view.getTag(com.lorsaza.gphone.uninstaller.R.id.bar_period));
                break;
            case 11:
                UsageTimeBarChartFrg usageTimeBarChartFrg = (UsageTimeBarChartFrg) target;
                KProperty[] chartSeriesArray2 = UsageTimeBarChartFrg.viewProperties;
                // Same state dispatch as kind 7, except that the selected time comes from the
                // range view model.
                long selectedTime2 = usageTimeBarChartFrg.getRangeViewModel().getSelectedTime();
                androidx.fragment.app.FragmentActivity hostActivity2 = usageTimeBarChartFrg.getActivity();
                int mode2 = usageTimeBarChartFrg.getLogViewModel().state;
                if (mode2 != 1) {
                    if (mode2 != 2) {
                        UsageLogOfDayWnd.launchWithTransition(hostActivity2, selectedTime2, Integer.MIN_VALUE, null);
                        break;
                    } else {
                        long monthBoundary2 = DateUtil.monthBoundary(selectedTime2, false);
                        int monthMode2 = UsageLogOfMonthWnd.modeId;
                        UsageLogActivity.launchUsageLog(hostActivity2, false, UsageLogOfMonthWnd.class, selectedTime2, monthBoundary2, null, 1);
                        break;
                    }
                } else {
                    long endOfWeek2 = DateUtil.endOfWeek(selectedTime2);
                    int weekMode2 = UsageLogOfWeekWnd.modeId;
                    UsageLogActivity.launchUsageLog(hostActivity2, true, UsageLogOfWeekWnd.class, selectedTime2, endOfWeek2, null, 1);
                    break;
                }
            case 12:
                UsageTimeLineChartFrg usageTimeLineChartFrg = (UsageTimeLineChartFrg) target;
                KProperty[] chartSeriesArray3 = UsageTimeLineChartFrg.viewProperties;
                // Same state dispatch as kinds 7 and 11, for the line chart.
                long selectedTime3 = usageTimeLineChartFrg.getRangeViewModel().getSelectedTime();
                androidx.fragment.app.FragmentActivity hostActivity3 = usageTimeLineChartFrg.getActivity();
                int mode3 = usageTimeLineChartFrg.getLogViewModel().state;
                if (mode3 != 1) {
                    if (mode3 != 2) {
                        UsageLogOfDayWnd.launchWithTransition(hostActivity3, selectedTime3, Integer.MIN_VALUE, null);
                        break;
                    } else {
                        long monthBoundary3 = DateUtil.monthBoundary(selectedTime3, false);
                        int monthMode3 = UsageLogOfMonthWnd.modeId;
                        UsageLogActivity.launchUsageLog(hostActivity3, false, UsageLogOfMonthWnd.class, selectedTime3, monthBoundary3, null, 1);
                        break;
                    }
                } else {
                    long endOfWeek3 = DateUtil.endOfWeek(selectedTime3);
                    int weekMode3 = UsageLogOfWeekWnd.modeId;
                    UsageLogActivity.launchUsageLog(hostActivity3, true, UsageLogOfWeekWnd.class, selectedTime3, endOfWeek3, null, 1);
                    break;
                }
            case 13:
                ItemMenuHandler menuHandler = (ItemMenuHandler) target;
                ItemHolder holder = menuHandler.listView.findHolder(view);
                if (holder != null) {
                    // Adapter positions are shifted down by one before the menu lookup, so a
                    // holder at position 3 gives menu index 2. That index and its MenuItem go to
                    // onItemClick.
                    int position = holder.getPosition() - 1;
                    MenuItem item = menuHandler.getMenuItem(position);
                    menuHandler.onItemClick.invoke(position, item);
                }
                break;
            case 14:
                EventLog permissionHostActivity = (EventLog) target;
                String packageName = permissionHostActivity.getPackageName();
                PackageManager packageManager = permissionHostActivity.getPackageManager();
                int sdkInt = Build.VERSION.SDK_INT;
                boolean atLeastR = sdkInt >= 30;
                boolean hasVerifier = androidx.core.content.PackageManagerCompat.getPermissionRevocationVerifierApp(packageManager) != null;
                // The feature needs API 30 or an installed permission revocation verifier app.
                // With neither, throwUnsupported reports the device as unsupported and no intent
                // is built.
                if (!atLeastR && !hasVerifier) {
                    ErrorReporter.throwUnsupported("Unused App Restriction features are not available on this device");
                    break;
                } else {
                    Intent intent;
                    // API 31 and up open the app's details settings page, and API 30 uses the
                    // AUTO_REVOKE_PERMISSIONS action. Below 30 the same action is pinned to the
                    // verifier app's package, which the check above has already found to be
                    // non-null.
                    if (sdkInt >= 31) {
                        intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS").setData(Uri.fromParts("package", packageName, null));
                    } else {
                        intent = new Intent("android.intent.action.AUTO_REVOKE_PERMISSIONS").setData(Uri.fromParts("package", packageName, null));
                        if (sdkInt < 30) {
                            String resolvePackage = androidx.core.content.PackageManagerCompat.getPermissionRevocationVerifierApp(permissionHostActivity.getPackageManager());
                            resolvePackage.getClass();
                            intent = intent.setPackage(resolvePackage);
                        }
                    }
                    try {
                        // A failed launch, for example when no activity resolves the intent, shows
                        // a dialog with the manage_menu_notside_ars_title_separately string
                        // instead of crashing.
                        permissionHostActivity.startActivityForResult(intent, -1);
                    } catch (Exception e) {
                        GuardedDialogFragment.show(permissionHostActivity, null, permissionHostActivity.getString(com.lorsaza.gphone.uninstaller.R.string.manage_menu_notside_ars_title_separately));
                    }
                }
                break;
            case 15:
                ((dramerex.bz1) target).a(true);
                break;
            case 16:
                ((dramerex.yy0) target).a$1(2);
                break;
            case 17: {
                // Only a UsageTimeChartFragment target acts here; for any other target the click
                // is ignored.
                if (target instanceof UsageTimeChartFragment) {
                    // UsageTimeChartFragment's summary circle (role 6): the day under its bar chart's cursor.
                    UsageTimeChartFragment usageTimeChartFragment = (UsageTimeChartFragment) target;
                    long cursorTime = usageTimeChartFragment.getBarChart().cursorTime;
                    // A zero cursorTime leaves the click without effect; otherwise the day log
                    // opens at the cursor's exact time, not at the start of that day.
                    if (cursorTime != 0) {
                        UsageLogOfDayWnd.launchWithTransition(usageTimeChartFragment.getActivity(), cursorTime, Integer.MIN_VALUE, null);
                    }
                    break;
                }
                // Role 8 was sleep.ui.SleepChartFragment's circle: that copy stays out (UsageChartFragment2, its twin, is
                // built; its circle is kind 9).
                break;
            }
            // Every kind outside 0 to 17 lands here.
            default:
                ((dramerex.s93) target).g.set(true);
                break;
        }
    }
}
