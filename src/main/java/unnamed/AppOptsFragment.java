/*
 * A fragment that shows the options for one app inside an AppOpts2Wnd host. onCreate gets a view
 * model from the fragment's own ViewModelStore and fills its app object from the arguments only
 * while it is still empty, so a value set earlier is kept when the fragment is recreated.
 * onViewCreated wires the row views to this click listener. onClick either opens
 * NotyCountLogOfAppWnd for the app or runs a tagged task for its package on the host. Each
 * callback casts the host to AppOpts2Wnd, so any other host type raises ClassCastException.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorsaza.gphone.uninstaller.AppOpts.AppOpts2Wnd;
import com.lorsaza.gphone.uninstaller.comm.PseudoAppObj;
import com.lorsaza.gphone.uninstaller.wnd.NotyCountLogOfAppWnd;

public final class AppOptsFragment extends BaseFragment3 implements View.OnClickListener {
    public static final String TAG=AppOptsFragment.class.getName();
    /**
     * Bundle key used in onCreate to read the PseudoAppObj from the arguments; because concat("")
     * adds nothing, its text is the same as TAG.
     */
    public static final String ARG_APP_OBJ=TAG.concat("");
    public AppOptsViewModel viewModel;

    @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false for attachToRoot means the container only supplies layout parameters, and
        // the fragment machinery attaches the returned view itself.
        View view=inflater.inflate(2131494418,container,false);
        return view;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ModelStore store=this.getViewModelStore();
        ViewModelFactory factory=this.getDefaultViewModelProviderFactory();
        ModelCreationExtras extras=this.getDefaultViewModelCreationExtras();
        // The provider is built from this fragment's store, factory and creation extras, so the
        // model lives as long as the fragment's ViewModelStore.
        ModelProvider provider=new ModelProvider(store,factory,extras);
        ClassRef2 ref=ClassRef.forClass(AppOptsFragment.AppOptsViewModel.class);
        String key=ref.getQualifiedName();
        if(key!=null){
            String key2="androidx.lifecycle.ViewModelProvider.DefaultKey:";
            // The fixed prefix plus the class's qualified name gives a key that is stable across
            // calls, so every lookup from this store returns the same AppOptsViewModel instance.
            String key3=key2.concat(key);
            AppOptsViewModel viewModel=(AppOptsViewModel)provider.get(ref,key3);
            // Arguments are read only while the model holds no app object, so an object kept by a
            // surviving model is not overwritten from the bundle.
            if(viewModel.appObj==null){
                Bundle args=this.arguments;
                if(args!=null){
                    PseudoAppObj appObj=(PseudoAppObj)BundleHelper.getParcelable(args,ARG_APP_OBJ,PseudoAppObj.class);
                    viewModel.appObj=appObj;
                }
            }
            this.viewModel=viewModel;
        }
        else{
            // Reached when the class reference yields no qualified name; in that case the
            // viewModel field keeps its previous value.
            Failures.fail("Local and anonymous classes can not be ViewModels");
        }
    }

    @Override
    public final void onViewCreated(Bundle savedInstanceState) {
        called = true;
        // If the host is gone or the model has no app object, no listeners are attached and
        // neither row reacts to clicks.
        if ((AppOpts2Wnd) getHostActivity() != null) {
            PseudoAppObj appObj = viewModel.appObj;
            if (appObj != null) {
                findView(2131297660).setOnClickListener(this);
                View secondRow = findView(2131296345);
                // For an app that is not installed, the second row is set to View.GONE, so only
                // the first row can be clicked.
                if (appObj.installed) {
                    secondRow.setOnClickListener(this);
                } else {
                    secondRow.setVisibility(8);
                }
            }
        }
    }

    @Override
    public final void onClick(View v) {
        int viewId = v.getId();
        AppOpts2Wnd wnd = (AppOpts2Wnd) getHostActivity();
        if (wnd != null) {
            PseudoAppObj appObj = viewModel.appObj;
            if (appObj != null) {
                String packageName = appObj.packageName;
                // First-row path: the target activity receives this window's component under
                // EXTRA_COMPONENT, and receives the package name and label only when they are
                // non-null.
                if (2131297660 == viewId) {
                    String label = appObj.label;
                    String extra = NotyCountLogOfAppWnd.EXTRA_PACKAGE_NAME;
                    Intent intent = new Intent(wnd, NotyCountLogOfAppWnd.class);
                    ComponentName componentName = new ComponentName(wnd, AppOpts2Wnd.class);
                    intent.putExtra(NotyCountLogOfAppWnd.EXTRA_COMPONENT, componentName);
                    if (packageName != null) {
                        intent.putExtra(extra, packageName);
                    }
                    if (label != null) {
                        intent.putExtra(NotyCountLogOfAppWnd.EXTRA_APP_NAME, label);
                    }
                    wnd.startActivity(intent);
                    // Sets the host's needsFinish flag after the launch; the return skips the
                    // second-row branch.
                    wnd.needsFinish = true;
                    return;
                }
                if (2131296345 == viewId) {
                    // Runs a TaggedRunnable with tag 6 for the package through UiUtil.execute,
                    // then asks the host to schedule its delayed task.
                    UiUtil.execute(wnd, new TaggedRunnable(wnd, packageName, (byte) 6));
                    wnd.scheduleDelayedTask();
                }
            }
        }
    }

    /**
     * Holds only the selected app object, so the object outlives view and fragment recreation for
     * as long as the store keeps the model.
     */
    public static final class AppOptsViewModel extends BaseViewModel {
        public PseudoAppObj appObj;
    }
}
