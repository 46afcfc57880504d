/*
 * Shows a card with notification actions for one PseudoAppObj inside an AppOpts2Wnd host. show
 * adds the fragment to cards_container under its class-name tag with the app in its arguments.
 * onCreate moves that app into a MyViewModel, and onActivityCreated wires the two buttons only
 * when a host and an app are present. onClick then either opens the per-app notification-count log
 * and marks the host changed, or adds the package to NotyIgnores and reloads the host.
 */
package com.lorsaza.gphone.uninstaller.AppOpts;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.comm.PseudoAppObj;
import com.lorsaza.gphone.uninstaller.wnd.NotyCountLogOfAppWnd;

import unnamed.CardFragment;
import unnamed.CardViewModel;
import unnamed.ModelProviders;
import unnamed.NotyIgnores;
import unnamed.Transactions;

public final class TodayNotyCardFrg extends CardFragment
        implements View.OnClickListener {
    private static final String CLASS_NAME = "com.lorsaza.gphone.uninstaller.AppOpts.TodayNotyCardFrg";
    /**
     * Argument key prefixed with the class name so it stays distinct from the other cards' keys.
     */
    private static final String ARG_APP_OBJ = CLASS_NAME + ".ao";
    private static final String TAG = TodayNotyCardFrg.class.getName();

    public static final class MyViewModel extends CardViewModel {
        private PseudoAppObj appObj;

        /**
         * Arguments are read only when this view model holds no appObj yet (a fresh start or a
         * newly created view model after restore); an appObj already held is kept.
         */
        public static MyViewModel obtain(Fragment frg, Bundle state) {
            MyViewModel vm = ModelProviders.of(frg).get(MyViewModel.class);
            // appObj is filled from the arguments only while empty; a later call keeps the app
            // already held even if the arguments differ.
            if (null == vm.appObj) {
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
     * Returns the attached fragment unchanged when TAG is already present, so a second call with a
     * different appObj does not switch the card's app.
     */
    public static TodayNotyCardFrg show(FragmentActivity act, PseudoAppObj appObj) {
        FragmentManager manager = act.getSupportFragmentManager();
        TodayNotyCardFrg frg = (TodayNotyCardFrg) manager.findFragmentByTag(TAG);
        if (null == frg) {
            FragmentTransaction trans = manager.beginTransaction();
            frg = new TodayNotyCardFrg();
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
        // Throws ClassCastException if the host window is not an AppOpts2Wnd.
        AppOpts2Wnd wnd = (AppOpts2Wnd) getWnd();
        if (null == wnd) {
            return;
        }
        PseudoAppObj item = viewModel.appObj;
        if (null == item) {
            return;
        }

        String pkg = item.packageName;

        if (R.id.noty_history == id) {
            NotyCountLogOfAppWnd.open(wnd, pkg, item.uid);
            // The log opens as a separate window, so the host is only flagged as changed rather
            // than reloaded.
            wnd.changed = true;
        } else if (R.id.add_noty_ignore == id) {
            NotyIgnores.get(wnd).add(pkg);
            // Adding to the ignore list changes what the host shows, so it reloads immediately.
            wnd.reload();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.today_noty_card_frg, container, false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = MyViewModel.obtain(this, savedInstanceState);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AppOpts2Wnd wnd = (AppOpts2Wnd) getWnd();
        if (null == wnd) {
            return;
        }
        // Without an app, neither button gets a listener, so clicks on them do nothing.
        PseudoAppObj item = viewModel.appObj;
        if (null == item) {
            return;
        }

        // Both buttons are wired for every app, regardless of whether it is installed.
        findView(R.id.noty_history).setOnClickListener(this);
        findView(R.id.add_noty_ignore).setOnClickListener(this);
    }
}
