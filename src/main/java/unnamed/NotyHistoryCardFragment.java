/*
 * Shows a card with two actions for one app, taken from a PseudoAppObj argument and kept in a
 * ViewModel so it survives recreation. The history button starts NotyCountLogOfAppWnd with the
 * app's package, its name and AppOpts2Wnd's component. The second button appears only for
 * installed apps; it runs an AppActionTask for the package through DateSizeUtils.runAfterUnlock.
 * Each handler returns early when there is no host activity or no app.
 */
package unnamed;

import android.content.ComponentName;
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
import com.lorsaza.gphone.uninstaller.wnd.NotyCountLogOfAppWnd;

public final class NotyHistoryCardFragment extends MenuFragmentBase implements android.view.View.OnClickListener {
    /**
     * Argument key under which onCreate reads the PseudoAppObj from the fragment's arguments.
     */
    public static final String ARG_APP = StringUtils2.concatPair(NotyHistoryCardFragment.class.getName(), ".ao");
    public static final String TAG = NotyHistoryCardFragment.class.getName();
    public AppViewModel viewModel;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int id = view.getId();
        // Clicks do nothing when the fragment has no host activity or the view model holds no app.
        AppOpts2Wnd appOpts2Wnd = (AppOpts2Wnd) getActivity();
        if (appOpts2Wnd == null) {
            return;
        }
        PseudoAppObj pseudoAppObj = this.viewModel.app;
        if (pseudoAppObj == null) {
            return;
        }
        String pkg = pseudoAppObj.packageName;
        if (R.id.noty_history == id) {
            String appName = pseudoAppObj.label;
            String packageExtra = NotyCountLogOfAppWnd.PACKAGE_EXTRA;
            Intent intent = new Intent(appOpts2Wnd, NotyCountLogOfAppWnd.class);
            intent.putExtra(NotyCountLogOfAppWnd.COMPONENT_EXTRA, new ComponentName(appOpts2Wnd, AppOpts2Wnd.class));
            // Extras are added only when they are non-null, so the history window may receive the
            // component without a package or name.
            if (pkg != null) {
                intent.putExtra(NotyCountLogOfAppWnd.PACKAGE_EXTRA, pkg);
            }
            if (appName != null) {
                intent.putExtra(NotyCountLogOfAppWnd.APP_NAME_EXTRA, appName);
            }
            appOpts2Wnd.startActivity(intent);
            appOpts2Wnd.needsFinish = true;
            return;
        }
        if (R.id.add_noty_ignore == id) {
            // The task gets action code 0 and the package name; postInitDelayed is called
            // immediately, without waiting for the task to run.
            DateSizeUtils.runWithUnlock(appOpts2Wnd, new AppActionTask(appOpts2Wnd, 0, pkg));
            appOpts2Wnd.scheduleDelayedTask();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        AppOpts2Wnd appOpts2Wnd = (AppOpts2Wnd) getActivity();
        if (appOpts2Wnd == null) {
            return;
        }
        PseudoAppObj pseudoAppObj = this.viewModel.app;
        if (pseudoAppObj == null) {
            return;
        }
        // Listeners are attached only after the early returns above, so without a host or an app
        // both buttons stay inactive.
        ViewFinder3.findView(requireView(), R.id.noty_history).setOnClickListener(this);
        View view = ViewFinder3.findView(requireView(), R.id.add_noty_ignore);
        // For an app that is not installed, the second button is set to GONE (8), leaving only the
        // history button.
        if (pseudoAppObj.installed) {
            view.setOnClickListener(this);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppViewModel appViewModel = new ViewModelProvider(this).get(AppViewModel.class);
        // Arguments are read only while the ViewModel holds no app. A retained ViewModel keeps
        // it; a fresh one after process death is filled again from the arguments.
        if (appViewModel.app == null && (bundle = getArguments()) != null) {
            appViewModel.app = BundleCompat.getParcelable(bundle, ARG_APP, PseudoAppObj.class);
        }
        this.viewModel = appViewModel;
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without attaching; false leaves adding the view to the container to the
        // fragment machinery.
        return layoutInflater.inflate(R.layout.today_noty_card_frg, viewGroup, false);
    }

    /**
     * ViewModelProvider(this) returns the same instance for this fragment across configuration
     * changes, which is what keeps app.
     */
    public static final class AppViewModel extends ViewModel {
        public PseudoAppObj app;
    }
}
