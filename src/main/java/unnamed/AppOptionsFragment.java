/*
 * Shows the option buttons for one app and runs the chosen action through the host AppOpts2Wnd.
 * onCreate gets the view model and, when it holds no app yet, copies the app from the getArguments() into
 * it. onViewCreated then shows or hides the ignore and uninstall buttons and points every visible
 * button at this fragment, and onClick dispatches on the view id. Both later steps read
 * viewModel.app and do nothing when it or the host is null. Actions that should close the window
 * set the host's needsFinish flag.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorsaza.gphone.uninstaller.AppOpts.AppOpts2Wnd;
import com.lorsaza.gphone.uninstaller.comm.PseudoAppObj;
import com.lorsaza.gphone.uninstaller.wnd.NoteWnd;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.core.os.BundleCompat;

/**
 * One listener serves all five buttons, and onClick tells them apart by view id.
 */
public final class AppOptionsFragment extends androidx.fragment.app.Fragment implements View.OnClickListener
{
	public static final String TAG = AppOptionsFragment.class.getName();
	/**
	 * Arguments key for the PseudoAppObj that onCreate reads, prefixed with this class's name.
	 */
	public static final String APP_ARG_KEY = TAG + ".ao";

	public static final class AppOptionsViewModel extends ViewModel
	{
		public PseudoAppObj app;
	}

	public AppOptionsViewModel viewModel;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.app_opts, container, false);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        CreationExtras extras = getDefaultViewModelCreationExtras();
        // The model key is the fixed default prefix plus the qualified class name, so every
        // onCreate of this fragment asks the store for the same entry.
        ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
        KClass modelClass = Reflection.getOrCreateKotlinClass(AppOptionsViewModel.class);
        String className = modelClass.getQualifiedName();
        // Local and anonymous classes have no qualified name, so no key can be built and onCreate
        // stops without setting viewModel.
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        AppOptionsViewModel model = provider.get(
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), AppOptionsViewModel.class);

        // The app is copied from the getArguments() only when the model holds none; a retained
        // model keeps whatever app it already holds.
        if (model.app == null && null != getArguments())
            model.app = (PseudoAppObj)BundleCompat.getParcelable(getArguments(), APP_ARG_KEY,
                    PseudoAppObj.class);
        viewModel = model;
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState)
	{
		// Fragment's own bookkeeping runs before the guard, so it is done even when no button
		// gets wired.
		super.onActivityCreated(savedInstanceState);
		final View rootView = requireView();

		AppOpts2Wnd activity = (AppOpts2Wnd)getActivity();
		if (null == activity || null == viewModel.app) {
			return;
		}

		final String pkgName = viewModel.app.packageName;
		final boolean installed = viewModel.app.installed;

		final View ignore = ViewFinder3.findView(rootView, R.id.ignore);
		final View uninstall = ViewFinder3.findView(rootView, R.id.uninstall);
		// An app that is not installed gets neither button. For an installed app, ignore appears
		// only when the app is already ignored, since clicking it removes the app from that list.
		if (installed) {
			IgnoredAppsManager ignoreMgr = IgnoredAppsManager.getInstance(activity);
			if (ignoreMgr.isIgnored(pkgName)) {
				ignore.setOnClickListener(this);
			} else {
				ignore.setVisibility(View.GONE);
			}
			// The second button removes the app from the notification ignore list (TaskRunnable2
			// kind 0), so it is shown only for an app on that list.
			NotyIgnoredAppsStore nameChecker = NotyIgnoredAppsStore.getInstance(activity);
			if (nameChecker.isIgnored(pkgName)) {
				uninstall.setOnClickListener(this);
			} else {
				uninstall.setVisibility(View.GONE);
			}
		} else {
			ignore.setVisibility(View.GONE);
			uninstall.setVisibility(View.GONE);
		}
		final View backup = ViewFinder3.findView(rootView, R.id.backup);
		backup.setOnClickListener(this);
		final View share = ViewFinder3.findView(rootView, R.id.share_to);
		share.setOnClickListener(this);
		final View askSuggest = ViewFinder3.findView(rootView, R.id.ask_suggest);
		askSuggest.setOnClickListener(this);
	}

	@Override
	public final void onClick(View v)
	{
		final int viewId = v.getId();
		AppOpts2Wnd activity = (AppOpts2Wnd)getActivity();
		if (null == activity || null == viewModel.app) {
			return;
		}
		final String pkgName = viewModel.app.packageName;
		final String appLbl = viewModel.app.label;

		if (R.id.ignore == viewId) {
			IgnoredAppsManager.postRemoveApp(activity, pkgName);
			activity.scheduleDelayedTask();
		} else if (R.id.uninstall == viewId) {
			DateSizeUtils.runWithUnlock(activity, new TaskRunnable2(activity, pkgName, (byte) 0));
			activity.scheduleDelayedTask();
		} else if (R.id.backup == viewId) {
			// Opens the app's note (behind the PIN check when one is set).
			DateSizeUtils.runWithUnlock(requireActivity(), () -> NoteWnd.start(activity, pkgName, appLbl));
			activity.needsFinish = true;
		} else if (R.id.share_to == viewId) {
			Context ctx = getActivity();
			try {
				final Intent i = new Intent(Intent.ACTION_SEND);
				final String subject = ctx.getString(R.string.share_to_subject, appLbl);
				final String url = "https://play.google.com/store/apps/details?id=" + pkgName;
				final String site = "https://share.example/app";
				final String text = ctx.getString(R.string.share_to_msg, appLbl, url, appLbl, site);
				i.putExtra(Intent.EXTRA_TEXT, text);
				i.putExtra(Intent.EXTRA_SUBJECT, subject);
				i.setType("text/plain");
				startActivity(Intent.createChooser(i,
						ctx.getString(R.string.msg_share_to)));
			} catch (ActivityNotFoundException e) {
				final String title = ctx.getString(R.string.ask_suggest_title);
				final String msg = ctx.getString(R.string.no_email_app);
				MessageDialogFragment.showMessage(this, title, msg);
				return;
			}
			activity.needsFinish = true;
		} else if (R.id.ask_suggest == viewId) {
			// needsFinish is set only when openInMarket reports success.
			if (InstallerHelper.openInMarket(0, this, pkgName))
				activity.needsFinish = true;
		}
	}
}
