/*
 * Shows the option card for one app inside an AppOpts2Wnd and acts on the entry the user taps.
 * onCreate puts the PseudoAppObj into a fragment-scoped view model, reading the arguments only
 * while that model is still empty. onActivityCreated then wires the entries, and onClick reads the
 * same model to act on the chosen one. The two entries that take an app off an ignore list appear
 * only for installed apps that are on that list. Most actions set the window's needsFinish flag
 * once they have started.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.os.BundleCompat;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lorsaza.gphone.uninstaller.AppOpts.AppOpts2Wnd;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.comm.PseudoAppObj;
import com.lorsaza.gphone.uninstaller.wnd.NoteWnd;

public final class AppOptsMenuFragment extends MenuFragmentBase implements View.OnClickListener {
    public AppOptsViewModel viewModel;
    /**
     * Argument key under which a caller must put the PseudoAppObj for onCreate to find it.
     * StringUtils2.concat2 builds it from this class's name and ".ao".
     */
    public static final String APP_OBJ_KEY = StringUtils2.concat2(AppOptsMenuFragment.class.getName(), ".ao");
    public static final String TAG = AppOptsMenuFragment.class.getName();

    @Override
    public final void onActivityCreated(final Bundle bundle) {
        super.onActivityCreated(bundle);
        // The cast needs the host to be an AppOpts2Wnd, and any other activity throws
        // ClassCastException here. A detached fragment gets null and skips all wiring.
        final AppOpts2Wnd window = (AppOpts2Wnd) this.getActivity();
        if (window != null) {
            final PseudoAppObj appObj = this.viewModel.appObj;
            if (appObj != null) {
                final String packageName = appObj.packageName;
                final boolean installed = appObj.installed;

                // requireView throws if no view exists yet, but onCreateView has made it by the
                // time this runs.
                final View remove_usage_ignore = ViewFinder3.findView(this.requireView(), R.id.remove_usage_ignore);
                final View remove_noty_ignore = ViewFinder3.findView(this.requireView(), R.id.remove_noty_ignore);

                // For an app that is not installed, both removal entries are hidden without
                // checking either list.
                if (installed) {
                    // Each removal entry gets a click listener only when the app is on that list
                    // and is hidden otherwise, so this fragment sends no removal click for an app
                    // that is not ignored.
                    if (IgnoredAppsManager.getInstance(window).isIgnored(packageName)) {
                        remove_usage_ignore.setOnClickListener(this);
                    } else {
                        remove_usage_ignore.setVisibility(View.GONE);
                    }
                    if (NotyIgnoredAppsStore.getInstance(window).isIgnored(packageName)) {
                        remove_noty_ignore.setOnClickListener(this);
                    } else {
                        remove_noty_ignore.setVisibility(View.GONE);
                    }
                } else {
                    remove_usage_ignore.setVisibility(View.GONE);
                    remove_noty_ignore.setVisibility(View.GONE);
                }

                // These three entries are wired for every app, installed or not.
                ViewFinder3.findView(this.requireView(), R.id.edit_note).setOnClickListener(this);
                ViewFinder3.findView(this.requireView(), R.id.share).setOnClickListener(this);
                ViewFinder3.findView(this.requireView(), R.id.view_on_play).setOnClickListener(this);
            }
        }
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // ViewModelProvider(this) scopes the model to this fragment, so it outlives configuration
        // changes but not removal of the fragment.
        final AppOptsViewModel appOptsViewModel = new ViewModelProvider(this).get(AppOptsViewModel.class);
        // Arguments are read only while the view model holds no app object. A retained view model
        // keeps it; a fresh one after process death is filled again from the arguments.
        if (appOptsViewModel.appObj == null) {
            final Bundle localBundle = getArguments();
            if (localBundle != null) {
                appOptsViewModel.appObj = androidx.core.os.BundleCompat.getParcelable(localBundle, APP_OBJ_KEY, PseudoAppObj.class);
            }
        }
        this.viewModel = appOptsViewModel;
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup viewGroup, final Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.app_opts_menu_card_frg, viewGroup, false);
    }

    @Override
    public final void onClick(final View view) {
        final int id = view.getId();
        final AppOpts2Wnd window = (AppOpts2Wnd) this.getActivity();
        if (window != null) {
            // A click with no host activity or no app object does nothing.
            final PseudoAppObj appObj = this.viewModel.appObj;
            if (appObj != null) {
                final String packageName = appObj.packageName;
                final String appName = appObj.label;
                if (R.id.remove_usage_ignore == id) {
                    IgnoredAppsManager.postRemoveApp(window, packageName);
                    // Both removal entries have the window schedule its delayed task right after
                    // the removal is started.
                    window.scheduleDelayedTask();
                }
                else if (R.id.remove_noty_ignore == id) {
                    // Removal from the notification ignore store passes through the same
                    // runWithUnlock gate as the note editor, wrapped in a TaskRunnable2 with mode
                    // byte 0.
                    DateSizeUtils.runWithUnlock(window, new TaskRunnable2(window, packageName, (byte) 0));
                    window.scheduleDelayedTask();
                }
                else if (R.id.edit_note == id) {
                    // Opens the app's note (behind the PIN check when one is set).
                    DateSizeUtils.runWithUnlock(this.requireActivity(), () -> NoteWnd.start(window, packageName, appName));
                    // needsFinish is set at once, without waiting for the unlock step or the note
                    // screen.
                    window.needsFinish = true;
                }
                else if (R.id.share == id) {
                    final Context context = this.getActivity();
                    try {
                        // The store link is the fixed details URL with the package name appended
                        // as the id value, for example ending in id=com.example.app.
                        final StringBuilder sb = new StringBuilder();
                        sb.append("https://play.google.com/store/apps/details?id=");
                        sb.append(packageName);
                        final String s = sb.toString();
                        final Intent intent = new Intent("android.intent.action.SEND");
                        final String string = context.getString(R.string.share_app_subject, appName);
                        // The share text is formatted with four arguments in this order: app name,
                        // store link, app name again and a fixed link.
                        intent.putExtra("android.intent.extra.TEXT", context.getString(R.string.share_app_content, appName, s, appName, "https://link.example/app"));
                        intent.putExtra("android.intent.extra.SUBJECT", string);
                        intent.setType("text/plain");
                        // A chooser titled with the bl_menu_email string lets the user pick the
                        // target app.
                        this.startActivity(Intent.createChooser(intent, context.getString(R.string.bl_menu_email)));
                    }
                    catch (ActivityNotFoundException ex) {
                        // If no activity accepts the intent, a message dialog is shown and the
                        // method returns before needsFinish is touched, so the flag stays
                        // unchanged.
                        MessageDialogFragment.showMessage(this, context.getString(R.string.bl_pref_share_app_title),
                                context.getString(R.string.no_email_client));
                        return;
                    }
                    window.needsFinish = true;
                }
                else if (R.id.view_on_play == id) {
                    // needsFinish is set only when UsageDb.openMarketPage returns true.
                    if (UsageDb.openMarketPage(0, this, packageName)) {
                        window.needsFinish = true;
                    }
                }
            }
        }
    }

    /**
     * Holds the app object for this fragment. onCreate fills it, and onActivityCreated and onClick
     * read it.
     */
    public static final class AppOptsViewModel extends ViewModel
    {
        public PseudoAppObj appObj;
    }
}
