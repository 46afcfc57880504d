/*
 * Shows a card of per-app actions for one PseudoAppObj inside an AppOpts2Wnd host. show adds the
 * fragment to cards_container under its class-name tag, with the app in its arguments. onCreate
 * moves that app into a MyViewModel fetched through ModelProviders, and onActivityCreated reads it
 * to decide which buttons get this fragment as click listener and which are hidden. onClick acts
 * on the same app: removing it from an ignore list calls the host's reload, while the note, share
 * and view-on-play actions set the host's changed flag.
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
import com.lorsaza.gphone.uninstaller.wnd.NoteWnd;

import unnamed.AppUtils;
import unnamed.CardFragment;
import unnamed.CardViewModel;
import unnamed.ModelProviders;
import unnamed.NotyIgnores;
import unnamed.Transactions;
import unnamed.UsageIgnores;

public final class AppOptsMenuCardFrg extends CardFragment
        implements View.OnClickListener {
    private static final String CLASS_NAME = "com.lorsaza.gphone.uninstaller.AppOpts.AppOptsMenuCardFrg";
    /**
     * Argument key; prefixing it with the class name keeps it apart from keys other cards put in
     * their own arguments.
     */
    private static final String ARG_APP_OBJ = CLASS_NAME + ".ao";
    private static final String TAG = AppOptsMenuCardFrg.class.getName();

    public static final class MyViewModel extends CardViewModel {
        private PseudoAppObj appObj;

        /**
         * Arguments are read only when this view model holds no appObj yet (a fresh start or a
         * newly created view model after restore); an appObj already held is kept.
         */
        public static MyViewModel obtain(Fragment frg, Bundle state) {
            MyViewModel vm = ModelProviders.of(frg).get(MyViewModel.class);
            if (null == vm.appObj) {
                Bundle arg = frg.getArguments();
                if (null != arg) {
                    // If the arguments lack this key, appObj stays null, and both
                    // onActivityCreated and onClick then return without doing anything.
                    vm.appObj = arg.getParcelable(ARG_APP_OBJ);
                }
            }
            return vm;
        }
    }

    private MyViewModel viewModel;

    /**
     * When a fragment with TAG is already attached, it is returned as is, and the appObj passed
     * here is ignored; the card keeps showing the app it was created with.
     */
    public static AppOptsMenuCardFrg show(FragmentActivity act, PseudoAppObj appObj) {
        FragmentManager manager = act.getSupportFragmentManager();
        AppOptsMenuCardFrg frg = (AppOptsMenuCardFrg) manager.findFragmentByTag(TAG);
        if (null == frg) {
            FragmentTransaction trans = manager.beginTransaction();
            frg = new AppOptsMenuCardFrg();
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
        // The cast throws ClassCastException if the host window is not an AppOpts2Wnd, so this
        // card only works inside that window.
        AppOpts2Wnd wnd = (AppOpts2Wnd) getWnd();
        if (null == wnd) {
            return;
        }
        PseudoAppObj item = viewModel.appObj;
        if (null == item) {
            return;
        }
        String packageName = item.packageName;
        // Ignore-list removals change what the host shows, so it reloads at once; the other
        // actions leave this screen and only mark the host as changed.
        if (R.id.remove_usage_ignore == id) {
            UsageIgnores.get(wnd).remove(packageName);
            wnd.reload();
        } else if (R.id.remove_noty_ignore == id) {
            NotyIgnores.get(wnd).remove(packageName);
            wnd.reload();
        } else if (R.id.edit_note == id) {
            NoteWnd.open(this, packageName, item.uid);
            // The note editor sets changed unconditionally, whereas share and view-on-play set it
            // only when their helper returns true.
            wnd.changed = true;
        } else if (R.id.share == id) {
            if (AppUtils.share(this, item)) {
                wnd.changed = true;
            }
        } else if (R.id.view_on_play == id) {
            if (AppUtils.viewOnPlay(this, packageName, 0)) {
                wnd.changed = true;
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.app_opts_menu_card_frg, container, false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model must be obtained here, before onActivityCreated and any click, since both
        // read viewModel.appObj without a null check on viewModel.
        viewModel = MyViewModel.obtain(this, savedInstanceState);
    }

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
        String packageName = item.packageName;
        boolean installed = item.installed;

        View removeUsageIgnore = findView(R.id.remove_usage_ignore);
        View removeNotyIgnore = findView(R.id.remove_noty_ignore);

        // For an app that is not installed, both ignore-removal buttons are hidden. For an
        // installed app, each one stays visible, with a listener, only while the package is in its
        // list; e.g. present in UsageIgnores but not NotyIgnores leaves only remove_usage_ignore
        // shown.
        if (installed) {
            if (UsageIgnores.get(wnd).contains(packageName)) {
                removeUsageIgnore.setOnClickListener(this);
            } else {
                removeUsageIgnore.setVisibility(View.GONE);
            }

            if (NotyIgnores.get(wnd).contains(packageName)) {
                removeNotyIgnore.setOnClickListener(this);
            } else {
                removeNotyIgnore.setVisibility(View.GONE);
            }
        } else {
            removeUsageIgnore.setVisibility(View.GONE);
            removeNotyIgnore.setVisibility(View.GONE);
        }

        // These three actions are wired for every app, installed or not.
        findView(R.id.edit_note).setOnClickListener(this);
        findView(R.id.share).setOnClickListener(this);
        findView(R.id.view_on_play).setOnClickListener(this);
    }
}
