package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.os.BundleCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lorsaza.gphone.uninstaller.AppOpts.AppOpts2Wnd;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.cat.ui.EditAppCategory2Wnd;
import com.lorsaza.gphone.uninstaller.comm.AppIconHelper;
import com.lorsaza.gphone.uninstaller.comm.PseudoAppObj;

public final class AppCategoryInfoFragment extends MenuFragmentBase implements View.OnClickListener {

    // File-scoped constants
    public static final String TAG = AppCategoryInfoFragment.class.getName();
    /**
     * The key is prefixed with the class name so it cannot clash with other fragments' argument
     * keys.
     */
    public static final String ARG_APP = TAG.concat(".ao");

    // Instance fields
    public InfoViewModel viewModel;

    public AppCategoryInfoFragment() {
    }

    @Override
    public final void onClick(View view) {
        int viewId = view.getId();
        AppOpts2Wnd host = (AppOpts2Wnd) this.getActivity();
        if (host != null) {
            Object appObj = this.viewModel.appObj;
            // Only the edit button reacts, and only once an app object is loaded.
            if (appObj != null && R.id.edit == viewId) {
                String pkg = ((PseudoAppObj) appObj).packageName;

                // opens the category editor for this app once the PIN lock (if any) is passed
                DateSizeUtils.runWithUnlock(host, () -> host.startActivity(new android.content.Intent(host, EditAppCategory2Wnd.class).putExtra(EditAppCategory2Wnd.EXTRA_PACKAGE_NAME, pkg)));

                host.needsFinish = true;
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Context host = (AppOpts2Wnd) this.getActivity();

        if (host != null) {
            Object appObj = this.viewModel.appObj;
            if (appObj != null) {

                // The category text shows the app's system category title; it stays hidden for an
                // uninstalled app (install state 2) or one without a category.
                TextView category = (TextView) this.findViewById(R.id.category);
                PseudoAppObj app = (PseudoAppObj) appObj;
                category.setVisibility(View.GONE);
                if (app.installState != 2 && app.category != android.content.pm.ApplicationInfo.CATEGORY_UNDEFINED) {
                    CharSequence title = android.content.pm.ApplicationInfo.getCategoryTitle(host, app.category);
                    if (title != null) {
                        category.setText(title);
                        category.setVisibility(View.VISIBLE);
                    }
                }

                View edit = this.findViewById(R.id.edit);

                Context context = host;
                PackageManager pm = context.getPackageManager();
                String packageName = ((PseudoAppObj) appObj).packageName;

                // Edit stays visible only for packages with an exported activity; the early return
                // skips hiding it.
                boolean hasActivity = AppIconHelper.hasExportedActivity(pm, packageName);
                if (hasActivity) {
                    edit.setOnClickListener(this);
                    return;
                }

                edit.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewModel provider_ = new ViewModelProvider(this).get(InfoViewModel.class);
        InfoViewModel viewModel_ = (InfoViewModel) provider_;

        // Arguments are read whenever the ViewModel holds no appObj yet. On recreation the retained
        // ViewModel keeps appObj; after process death the fresh ViewModel is filled again from the
        // arguments.
        if (viewModel_.appObj == null) {
            Bundle args = this.getArguments();
            if (args != null) {
                Class clazz = PseudoAppObj.class;
                viewModel_.appObj = (PseudoAppObj) BundleCompat.getParcelable(args, ARG_APP, clazz);
            }
        }

        this.viewModel = viewModel_;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = R.layout.app_opts_category_info_card_frg;
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(layoutId, container, false);
    }

    /**
     * Holds the app object across configuration changes so the getArguments() are parsed once.
     */
    public static final class InfoViewModel extends ViewModel {

        // Instance fields
        public PseudoAppObj appObj;

        public InfoViewModel() {
        }
    }
}
