/*
 * Shows a card with install details and install-related actions for one PseudoAppObj inside an
 * AppOpts2Wnd host. show adds the fragment under its class-name tag with the app in its arguments,
 * and onCreate moves the app into a MyViewModel. onActivityCreated fills in update time, version,
 * first-install time and installer, and picks which actions are visible from installType,
 * installed, uninstallability and the host's allowDelete flag. onClick opens the install log, app
 * info or uninstaller, or asks for delete confirmation under a "pkg:" key. onPackageKeySelected
 * later receives that key, strips the prefix and hands the package to PkgOps.Selector.
 */
package com.lorsaza.gphone.uninstaller.AppOpts;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.comm.PseudoAppObj;
import com.lorsaza.gphone.uninstaller.wnd.InstallLogOfAppWnd;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.CardFragment;
import unnamed.CardViewModel;
import unnamed.KeyPicker;
import unnamed.ModelProviders;
import unnamed.PkgOps;
import unnamed.Perms;
import unnamed.Transactions;
import unnamed.Uninstaller;

public final class InstallInfoCardFrg extends CardFragment
        implements View.OnClickListener, KeyPicker.Listener {
    private static final String CLASS_NAME = "com.lorsaza.gphone.uninstaller.AppOpts.InstallInfoCardFrg";
    private static final String ARG_APP_OBJ = CLASS_NAME + ".ao";
    private static final String TAG = InstallInfoCardFrg.class.getName();

    public static final class MyViewModel extends CardViewModel {
        private PseudoAppObj appObj;

        /**
         * Arguments are read on a fresh start (null state) or when this view model holds no appObj.
         * Otherwise, appObj is left as this view model holds it.
         */
        public static MyViewModel obtain(Fragment frg, Bundle state) {
            MyViewModel vm = ModelProviders.of(frg).get(MyViewModel.class);
            // Unlike the other cards, a null state also forces a re-read, so on a fresh start
            // appObj is always taken from the current arguments even if the view model already
            // held one.
            if (null == state || null == vm.appObj) {
                Bundle arg = frg.getArguments();
                if (null != arg) {
                    vm.appObj = arg.getParcelable(ARG_APP_OBJ);
                }
            }
            return vm;
        }
    }

    private MyViewModel viewModel;

    /**
     * An already attached fragment with TAG is returned unchanged, and appObj is then not applied
     * to it.
     */
    public static InstallInfoCardFrg show(FragmentActivity act, PseudoAppObj appObj) {
        FragmentManager manager = act.getSupportFragmentManager();
        InstallInfoCardFrg frg = (InstallInfoCardFrg) manager.findFragmentByTag(TAG);
        if (null == frg) {
            FragmentTransaction trans = manager.beginTransaction();
            frg = new InstallInfoCardFrg();
            Bundle arg = new Bundle();
            arg.putParcelable(ARG_APP_OBJ, appObj);
            frg.setArguments(arg);
            trans.add(R.id.cards_container, frg, TAG);
            Transactions.commit(act, trans);
        }
        return frg;
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        // Throws ClassCastException if the host is not an AppOpts2Wnd.
        AppOpts2Wnd wnd = (AppOpts2Wnd) getWnd();
        if (null == wnd) {
            return;
        }
        PseudoAppObj item = viewModel.appObj;
        if (null == item) {
            return;
        }

        String pkg = item.packageName;

        // The two time rows and the history button all lead to the same per-app install log.
        if (R.id.install_history == id ||
                R.id.update_time == id ||
                R.id.first_install_time == id) {
            InstallLogOfAppWnd.open(getWnd(), pkg, item.uid);
            wnd.changed = true;
        } else if (R.id.app_info == id) {
            if (AppUtils.openAppInfo(this, item.packageName, 0)) {
                wnd.changed = true;
            }
        } else if (R.id.uninstall == id) {
            // When uninstalling is blocked for this package, no uninstall starts; the host reloads
            // instead of being marked changed.
            if (Perms.Uninstall.isBlocked(this, item.packageName)) {
                wnd.reload();
            } else {
                Uninstaller.uninstall(this, item.packageName, 0);
                wnd.changed = true;
            }
        } else if (R.id.delete == id) {
            // The dialog key is "pkg:" plus the package name, the same form onPackageKeySelected
            // checks and strips.
            MessageDialogFragment.showConfirm(this, "pkg:" + pkg,
                    getString(R.string.del_uninstalled_app_confirm_title),
                    getString(R.string.del_uninstalled_app_confirm_msg),
                    getString(R.string.bl_yes), getString(android.R.string.cancel));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.install_info_card_frg, container, false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = MyViewModel.obtain(this, savedInstanceState);
    }

    @Override
    public final void onPackageKeySelected(String key) {
        // keys are "pkg:" followed by the package name
        if (TextUtils.isEmpty(key) || !key.startsWith("pkg:")) {
            // Empty keys and keys without the prefix are ignored, so keys meant for other
            // listeners pass through harmlessly.
            return;
        }
        if (null != getWnd()) {
            // substring(4) removes the four-character "pkg:" prefix; "pkg:com.example.app" becomes
            // "com.example.app", sent as a one-element list.
            ArrayList<String> selectd = new ArrayList<>(1);
            selectd.add(key.substring(4));
            PkgOps.Selector.select(getWnd(), selectd);
        }
    }

    /**
     * Dismissing the confirmation needs no action; nothing was changed before confirming.
     */
    @Override
    public final void onPackageKeyDismissed(String key) {}

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AppOpts2Wnd wnd = (AppOpts2Wnd) getWnd();
        if (null == wnd) {
            return;
        }
        PseudoAppObj item = viewModel.appObj;
        if (null == item) {
            return;
        }
        PackageManager pm = wnd.getPackageManager();

        int installType = item.installType;
        long firstInstallTime = item.firstInstallTime;
        long updateTime = item.updateTime;

        String updateTimeS = DateUtils.formatDateTime(wnd, updateTime,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME |
                        DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_YEAR |
                        DateUtils.FORMAT_ABBREV_ALL);
        TextView updateTimeV = (TextView) findView(R.id.update_time);
        updateTimeV.setText(updateTimeS);
        updateTimeV.setOnClickListener(this);

        String versionInfo;
        // installType 2 shows only the uninstalled label; 1 shows the version with "installed",
        // and any other value shows it with "replaced".
        if (2 == installType) {
            versionInfo = getString(R.string.uninstalled);
        } else {
            String action;
            if (1 == installType) {
                action = getString(R.string.installed);
            } else {
                action = getString(R.string.replaced);
            }
            versionInfo = getString(R.string.install_info, item.versionInfo, action);
        }

        TextView versionV = (TextView) findView(R.id.version);
        versionV.setText(versionInfo);

        // The first-install row is hidden when it would repeat the update time or when
        // firstInstallTime is Long.MIN_VALUE.
        if (firstInstallTime == updateTime || Long.MIN_VALUE == firstInstallTime) {
            findView(R.id.first_install_time_group).setVisibility(View.GONE);
        } else {
            String firstInstallTimeS = DateUtils.formatDateTime(wnd, firstInstallTime,
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME |
                            DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_YEAR |
                            DateUtils.FORMAT_ABBREV_ALL);
            TextView firstInstallTimeV = (TextView) findView(R.id.first_install_time);
            firstInstallTimeV.setText(firstInstallTimeS);
            firstInstallTimeV.setOnClickListener(this);
            // Index 2 requires app_list_sort_opts to have at least three entries; reading it
            // otherwise throws ArrayIndexOutOfBoundsException.
            String[] options = getResources().getStringArray(R.array.app_list_sort_opts);
            TextView fitOpt0V = (TextView) findView(R.id.first_install_time_desc);
            fitOpt0V.setText(options[2]);
        }

        String instPkgName = null;
        // No installer is looked up for an uninstalled app (type 2), so instPkgName stays null and
        // the installer row is hidden.
        if (2 != installType) {
            try {
                // Any exception from the lookup is swallowed, leaving instPkgName null, which
                // hides the installer row like an empty result.
                instPkgName = pm.getInstallerPackageName(item.packageName);
            } catch (Exception e) {
            }
        }

        if (TextUtils.isEmpty(instPkgName)) {
            findView(R.id.installer_group).setVisibility(View.GONE);
        } else {
            TextView installerV = (TextView) findView(R.id.installer);
            installerV.setText(AppUtils.getInstallerLabel(wnd, instPkgName));
        }

        boolean installed = item.installed;
        boolean uninstallable = PseudoAppObj.isUninstallable(pm, item.packageName);
        View installHistoryV = findView(R.id.install_history);
        // Install history is offered for uninstallable apps and for apps no longer installed; an
        // installed app that cannot be uninstalled loses it.
        if (uninstallable || !installed) {
            installHistoryV.setOnClickListener(this);
        } else {
            installHistoryV.setVisibility(View.GONE);
        }

        View appInfoV = findView(R.id.app_info);
        if (installed) {
            appInfoV.setOnClickListener(this);
        } else {
            appInfoV.setVisibility(View.GONE);
        }

        View uninstallV = findView(R.id.uninstall);
        // Uninstall needs both conditions; an installed app that is not uninstallable hides the
        // button.
        if (installed && uninstallable) {
            uninstallV.setOnClickListener(this);
        } else {
            uninstallV.setVisibility(View.GONE);
        }

        boolean allowDelete = wnd.allowDelete;
        View deleteV = findView(R.id.delete);
        // Delete is shown only for an app that is not installed and only when the host allows
        // deleting.
        if (installed || !allowDelete) {
            deleteV.setVisibility(View.GONE);
        } else {
            deleteV.setOnClickListener(this);
        }
    }
}
