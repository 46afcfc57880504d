/*
 * Fragment that shows the progress and result of a CSV export. It reads its state from a
 * StatusViewModel created lazily. It observes four values of that model and, through its task
 * callbacks, turns the loading flag on and off. updateViews maps loading and progress to which
 * views are visible. The share button sends the stored file as text/csv, and a request result
 * either closes the activity or launches ExportCategoryCsvTask.
 */
package unnamed;

import kotlin.reflect.KProperty;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import kotlin.jvm.internal.Reflection;
import androidx.lifecycle.ViewModelLazy;

public final class ExportProgressFragment extends BaseFragment3 implements View.OnClickListener, RewardedAdListener {
    /**
     * The order is title, msg, progress, share, close; each getter passes the entry at the
     * matching index.
     */
    public static final KProperty[] viewRefs = {new PropertyReference(ExportProgressFragment.class, "m_tvTitle", "getM_tvTitle()Landroid/widget/TextView;"), new PropertyReference(ExportProgressFragment.class, "m_tvMsg", "getM_tvMsg()Landroid/widget/TextView;"), new PropertyReference(ExportProgressFragment.class, "m_vProgress", "getM_vProgress()Landroid/widget/ProgressBar;"), new PropertyReference(ExportProgressFragment.class, "m_btnShare", "getM_btnShare()Landroid/widget/Button;"), new PropertyReference(ExportProgressFragment.class, "m_btnClose", "getM_btnClose()Landroid/widget/Button;")};
    public static final AlignmentKind factory = new AlignmentKind((byte) 25);
    public static final String TAG = ExportProgressFragment.class.getName();
    public final ViewModelLazy viewModelLazy;
    /**
     * Each delegate is resolved by its view id in the getters below, using its entry in viewRefs.
     */
    public final ViewProperty titleField = ViewFinder2.find(this, R.id.title);
    public final ViewProperty msgField = ViewFinder2.find(this, R.id.msg);
    public final ViewProperty progressField = ViewFinder2.find(this, R.id.progress);
    public final ViewProperty shareField = ViewFinder2.find(this, R.id.share);
    public final ViewProperty closeField = ViewFinder2.find(this, R.id.close);
    /**
     * Set in onCreate from an existing ConfirmDialogFragment; it is null when none is found.
     */
    public ConfirmDialogFragment progressState;

    public ExportProgressFragment() {
        // A single lazy is shared by the view-model lambdas and the initializer lambda, so all of
        // them work from one instance.
        this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(StatusViewModel.class), this::getViewModelStore,
                this::getDefaultViewModelProviderFactory, this::getDefaultViewModelCreationExtras);
    }

    public final StatusViewModel getExportViewModel() {
        return (StatusViewModel) this.viewModelLazy.getValue();
    }

    public final TextView getTitleView() {
        return (TextView) this.titleField.getValue(this, viewRefs[0]);
    }

    public final TextView getMsgView() {
        return (TextView) this.msgField.getValue(this, viewRefs[1]);
    }

    public final ProgressBar getProgressView() {
        return (ProgressBar) this.progressField.getValue(this, viewRefs[2]);
    }

    public final Button getShareButton() {
        return (Button) this.shareField.getValue(this, viewRefs[3]);
    }

    public final Button getCloseButton() {
        return (Button) this.closeField.getValue(this, viewRefs[4]);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // This fragment handles both buttons; onClick tells them apart by view id.
        getShareButton().setOnClickListener(this);
        getCloseButton().setOnClickListener(this);
        // Each observed value gets its own observer, bound to the view lifecycle owner: progress
        // and loading redraw the visible views, message and title fill their text views.
        androidx.lifecycle.LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        getExportViewModel().progress.observe(viewLifecycleOwner, value -> updateViews());
        getExportViewModel().isLoading.observe(viewLifecycleOwner, value -> {
            updateViews();
            // As the twin ExportCategoryCsvFrg: once the host is ready and nothing has started yet
            // (progress 0), variant 1 decides the export (PRO or the ad/purchase choice).
            Integer progress = (Integer) getExportViewModel().progress.getValue();
            if (Boolean.TRUE.equals(value) && progress != null && progress.intValue() == 0) {
                CoroutineLauncher.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), kotlinx.coroutines.Dispatchers.getMain(), 0, new ExportCategoryCsvTask(this, null, (byte) 1), 2);
            }
        });
        getExportViewModel().message.observe(viewLifecycleOwner, value -> getMsgView().setText((CharSequence) value));
        getExportViewModel().title.observe(viewLifecycleOwner, value -> getTitleView().setText((CharSequence) value));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container adds the returned view itself.
        return inflater.inflate(R.layout.fragment_export_progress, container, false);
    }

    @Override
    public final void onUserEarnedReward() {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The window's ad/purchase choice host, found or added as ExportToCsvWnd does, told to
        // finish on confirm.
        this.progressState = DialogFragmentBase.findFragment(requireActivity(), ConfirmDialogFragment.class, true);
        ConfirmDialogFragment confirmDialogFragment = this.progressState;
        if (confirmDialogFragment != null) {
            confirmDialogFragment.finishOnConfirm = true;
        }
        // This host loads no ad first (the twin waited for its rewarded-ad load): ready at once.
        getExportViewModel().setLoading(true);
    }

    @Override
    public final void onAdDismissed() {
        // getActivity may return null once the fragment is detached, hence the check.
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == getShareButton().getId()) {
            // lastError supplies the file to share; when it is null, the share click does nothing.
            DocumentNode backupFile = getExportViewModel().lastError;
            if (backupFile != null) {
                Uri uri = backupFile.getShareUri(getContext());
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/csv");
                intent.putExtra("android.intent.extra.STREAM", uri);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // If no activity can take the intent, startActivity throws and an error dialog is
                // shown instead.
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    ErrorDialogFragment.show(requireActivity(), getString(R.string.error), getString(R.string.unable_to_perform_task));
                }
            }
        } else if (id == getCloseButton().getId()) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    public final void onAdError(int code, String text) {
        // A code below 1 (for example 0 or -1) closes the activity. Any other code marks the
        // dialog canceled and starts the export on DispatcherHolder.scope.
        if (code < 1) {
            onAdDismissed();
            return;
        }
        ConfirmDialogFragment confirmDialogFragment = this.progressState;
        if (confirmDialogFragment != null) {
            confirmDialogFragment.confirmed = true;
        }
        CoroutineLauncher.launch(DispatcherHolder.scope, kotlinx.coroutines.Dispatchers.getIO(), 0, new ExportCategoryCsvTask(this, null, (byte) 0), 2);
    }

    public final void updateViews() {
        // A null isLoading counts as false and a null progress as 0.
        Boolean bool = (Boolean) getExportViewModel().isLoading.getValue();
        boolean canShare = false;
        int i = 8;
        if (bool != null ? bool.booleanValue() : false) {
            Integer num = (Integer) getExportViewModel().progress.getValue();
            int intValue = num != null ? num.intValue() : 0;
            // While loading, progress 1 shows the title, progress bar and message; progress 2
            // shows the title and close button; any other value hides everything.
            if (intValue != 1) {
                if (intValue != 2) {
                    getTitleView().setVisibility(View.GONE);
                    getProgressView().setVisibility(View.GONE);
                    getMsgView().setVisibility(View.GONE);
                    getShareButton().setVisibility(View.GONE);
                    getCloseButton().setVisibility(View.GONE);
                    return;
                }
                getTitleView().setVisibility(View.VISIBLE);
                getProgressView().setVisibility(View.GONE);
                getMsgView().setVisibility(View.GONE);
                Button shareButton = getShareButton();
                // Share is visible only when there is no error and lastError is set; the value 8
                // hides it otherwise.
                if (!getExportViewModel().hasError && getExportViewModel().lastError != null) {
                    canShare = true;
                }
                if (canShare) {
                    i = 0;
                }
                shareButton.setVisibility(i);
                getCloseButton().setVisibility(View.VISIBLE);
                return;
            }
            getTitleView().setVisibility(View.VISIBLE);
            getProgressView().setVisibility(View.VISIBLE);
            getMsgView().setVisibility(View.VISIBLE);
            getShareButton().setVisibility(View.GONE);
            getCloseButton().setVisibility(View.GONE);
            return;
        }
        // When not loading, only the progress bar and message are shown.
        getTitleView().setVisibility(View.GONE);
        getProgressView().setVisibility(View.VISIBLE);
        getMsgView().setVisibility(View.VISIBLE);
        getShareButton().setVisibility(View.GONE);
        getCloseButton().setVisibility(View.GONE);
    }

    @Override
    public final void onAdLoadStarted() {
        // Start, resume and restart turn loading on; pause turns it off.
        getExportViewModel().setLoading(true);
    }

    @Override
    public final void onAdLoaded() {
        getExportViewModel().setLoading(true);
    }

    @Override
    public final void onAdLoadFailed() {
        getExportViewModel().setLoading(false);
    }

    @Override
    public final void onAdShown() {
        getExportViewModel().setLoading(true);
    }
}
