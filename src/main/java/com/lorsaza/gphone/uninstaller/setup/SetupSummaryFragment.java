/*
 * Renders the setup wizard's summary page, which has three step rows (request permissions, build
 * the package table, restore usage), each made of a text and an icon. Each finished step gets a
 * check icon. The current step gets a forward arrow. Rows behind the current step are disabled.
 * Once every step is past, the list is swapped for a done icon and a title. The current step comes
 * from the activity-scoped StepDetailHandler shared with the other wizard pages, and every view is
 * read through a ViewFinder paired with the viewRefs entry at a fixed index.
 */
package com.lorsaza.gphone.uninstaller.setup;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.lifecycle.ViewModelLazy;

import com.lorsaza.gphone.uninstaller.R;
import com.google.android.material.color.MaterialColors;

import unnamed.AppBase;
import unnamed.ChartColor;
import unnamed.CoroutineUtils;
import unnamed.PropertyReference;
import unnamed.ResourceLookup;
import unnamed.SetupStep;
import unnamed.UsageDb;
import unnamed.ViewFinder;
import unnamed.ArrayUtils;
import unnamed.AppUtils2;
import unnamed.PermissionStep;
import unnamed.StepDetailHandler;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class SetupSummaryFragment extends BaseSetupFragment {

    public static final String className = SetupSummaryFragment.class.getName();

    /**
     * ViewModelLazy resolves on the first getValue and returns the same instance afterwards, so
     * the fragment and its sibling pages see one StepDetailHandler.
     */
    public final ViewModelLazy viewModel$delegate;

    /**
     * The ViewFinder fields map to viewRefs indices as title 0, done 1, items panel 2, permissions
     * text 3 and icon 4, package-table text 5 and icon 6, usage text 7 and icon 8; a getValue call
     * with a mismatched index passes the wrong property reference.
     */
    public final ViewFinder titleView;

    public final ViewFinder doneIcon;

    public final ViewFinder itemsPanel;

    public final ViewFinder stepRequestPermissionsText;

    public final ViewFinder stepRequestPermissionsIcon;

    public final ViewFinder stepBuildPkgTblText;

    public final ViewFinder stepBuildPkgTblIcon;

    public final ViewFinder stepRestoreUsageText;

    public final ViewFinder stepRestoreUsageIcon;

    /** The page's Kotlin companion (no members; callers only touch it). */
    public static final Object stepCount = new Object();

    /**
     * Property references handed to each ViewFinder.getValue call, built once in the static block.
     */
    public static final KProperty[] viewRefs;

    public SetupSummaryFragment() {
        // activityViewModels(): the wizard window's StepDetailHandler.
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(StepDetailHandler.class);
        // The producer lambdas call requireActivity only when the view model is first read in
        // onViewCreated, so building the fragment before it is attached does not throw.
        this.viewModel$delegate = new ViewModelLazy(viewModelClass, () -> requireActivity().getViewModelStore(),
                () -> requireActivity().getDefaultViewModelProviderFactory(), () -> requireActivity().getDefaultViewModelCreationExtras());
        // Finders are created before any view exists; they are only read in onViewCreated, after
        // the layout holding these ids has been inflated.
        this.titleView = ArrayUtils.createViewFinder(this, R.id.title);
        this.doneIcon = ArrayUtils.createViewFinder(this, R.id.done);
        this.itemsPanel = ArrayUtils.createViewFinder(this, R.id.items_panel);
        this.stepRequestPermissionsText = ArrayUtils.createViewFinder(this, R.id.step_request_permissions);
        this.stepRequestPermissionsIcon = ArrayUtils.createViewFinder(this, R.id.step_request_permissions_icon);
        this.stepBuildPkgTblText = ArrayUtils.createViewFinder(this, R.id.step_build_pg_tbl);
        this.stepBuildPkgTblIcon = ArrayUtils.createViewFinder(this, R.id.step_build_pg_tbl_icon);
        this.stepRestoreUsageText = ArrayUtils.createViewFinder(this, R.id.step_restore_usage);
        this.stepRestoreUsageIcon = ArrayUtils.createViewFinder(this, R.id.step_restore_usage_icon);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.app_setup_summary_frg, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        // The fragment is attached by now, so this context is non-null when passed to UsageDb and
        // getSetupStep.
        Context context = getContext();
        ((TextView)this.titleView.getValue(this, viewRefs[0])).setVisibility(View.GONE);
        RequestPermissionsFragment.permissionsHelper.getClass();
        // Permission completion is judged only by the QUERY_ALL_PKGS step; the same flag is passed
        // to getSetupStep below.
        boolean permissionsDone = RequestPermissionsFragment.RequestPermissionsViewModel.computeStep(PermissionStep.QUERY_ALL_PKGS) == PermissionStep.DONE;
        // The three completion checks are independent of each other and of the step, so a finished
        // step shows a check even when a later branch changes its enabled state.
        if (permissionsDone) {
            ImageView ivStepRequestPermissionsIcon = (ImageView)this.stepRequestPermissionsIcon.getValue(this, viewRefs[4]);
            ivStepRequestPermissionsIcon.setImageTintList(buildIconTintList());
            ivStepRequestPermissionsIcon.setImageResource(R.drawable.ic_action_check_button_checked);
        }
        BuildPkgTblFragment.buildHelper.getClass();
        // The package table counts as built once its init database is no longer pending.
        if (!UsageDb.isInitDbPending(context)) {
            ImageView ivStepBuildPkgTblIcon = (ImageView)this.stepBuildPkgTblIcon.getValue(this, viewRefs[6]);
            ivStepBuildPkgTblIcon.setImageTintList(buildIconTintList());
            ivStepBuildPkgTblIcon.setImageResource(R.drawable.ic_action_check_button_checked);
        }
        RestoreUsageFragment.restoreHelper.getClass();
        if (UsageDb.isActDbInitialized(context)) {
            ImageView ivStepRestoreUsageIcon = (ImageView)this.stepRestoreUsageIcon.getValue(this, viewRefs[8]);
            ivStepRestoreUsageIcon.setImageTintList(buildIconTintList());
            ivStepRestoreUsageIcon.setImageResource(R.drawable.ic_action_check_button_checked);
        }
        // The compareTo tests below assume SetupStep constants are declared in setup order.
        SetupStep step = ((StepDetailHandler)this.viewModel$delegate.getValue()).getSetupStep(context, permissionsDone);
        // On GET_STARTED the welcome title names the app and the permissions icon gets the arrow,
        // replacing any check set above.
        if (step == SetupStep.GET_STARTED) {
            TextView tvTitle = (TextView)this.titleView.getValue(this, viewRefs[0]);
            String licensedAppName = CoroutineUtils.defaultScope().getDisplayName();
            tvTitle.setText(getString(R.string.bl_welcome_use_app, licensedAppName));
            tvTitle.setVisibility(View.VISIBLE);
            ImageView ivStepRequestPermissionsIcon = (ImageView)this.stepRequestPermissionsIcon.getValue(this, viewRefs[4]);
            ivStepRequestPermissionsIcon.setImageTintList(buildIconTintList());
            ivStepRequestPermissionsIcon.setImageResource(R.drawable.ic_action_forward_arrow);
        }

        // Cascade example: with step BUILD_PKG_TBL_DONE this test passes but the equality does
        // not, so the permissions row is disabled; the next test passes and is equal, so the
        // package-table row is disabled and the arrow moves to the usage row.
        SetupStep setupStep = SetupStep.REQUEST_PERMISSION_DONE;
        if (step.compareTo(setupStep) >= 0) {
            ((ImageView)this.stepRequestPermissionsIcon.getValue(this, viewRefs[4])).setEnabled(false);
            ((TextView)this.stepRequestPermissionsText.getValue(this, viewRefs[3])).setEnabled(false);
            // Exactly at this step, the arrow goes to the next row, the one now due.
            if (step == setupStep) {
                ImageView ivStepBuildPkgTblIcon = (ImageView)this.stepBuildPkgTblIcon.getValue(this, viewRefs[6]);
                ivStepBuildPkgTblIcon.setImageTintList(buildIconTintList());
                ivStepBuildPkgTblIcon.setImageResource(R.drawable.ic_action_forward_arrow);
            }
        }
        setupStep = SetupStep.BUILD_PKG_TBL_DONE;
        if (step.compareTo(setupStep) >= 0) {
            ((ImageView)this.stepBuildPkgTblIcon.getValue(this, viewRefs[6])).setEnabled(false);
            ((TextView)this.stepBuildPkgTblText.getValue(this, viewRefs[5])).setEnabled(false);
            if (step == setupStep) {
                ImageView ivStepRestoreUsageIcon = (ImageView)this.stepRestoreUsageIcon.getValue(this, viewRefs[8]);
                ivStepRestoreUsageIcon.setImageTintList(buildIconTintList());
                ivStepRestoreUsageIcon.setImageResource(R.drawable.ic_action_forward_arrow);
            }
        }
        // At RESTORE_USAGE_DONE or later the whole list is hidden and the done icon shown, so the
        // arrows and checks above are no longer visible.
        if (step.compareTo(SetupStep.RESTORE_USAGE_DONE) >= 0) {
            TextView tvTitle = (TextView)this.titleView.getValue(this, viewRefs[0]);
            tvTitle.setText(getString(R.string.bl_setup_done));
            tvTitle.setVisibility(View.VISIBLE);
            ((ImageView)this.stepRestoreUsageIcon.getValue(this, viewRefs[8])).setEnabled(false);
            ((TextView)this.stepRestoreUsageText.getValue(this, viewRefs[7])).setEnabled(false);
            ((ViewGroup)this.itemsPanel.getValue(this, viewRefs[2])).setVisibility(View.GONE);
            ((ImageView)this.doneIcon.getValue(this, viewRefs[1])).setVisibility(View.VISIBLE);
        }
    }

    // Disabled state uses the secondary text color, enabled state the primary color.
    public final ColorStateList buildIconTintList() {
        // requireContext throws if the fragment is detached; the only callers run inside
        // onViewCreated.
        Context context = requireContext();
        int primaryColor = AppUtils2.getPrimaryColor(context);
        int attr_textColorSecondary = MaterialColors.getColorStateList(context, android.R.attr.textColorSecondary, null).getDefaultColor();
        // A ColorStateList picks the first matching entry, so the not-enabled spec must come
        // before the empty spec, which matches every state; in the reverse order every icon would
        // get the primary color.
        int[][] array = {new int[]{-android.R.attr.state_enabled}, new int[0]};

        // The disabled color keeps the secondary text color's RGB and replaces its alpha with the
        // value from getDisabledAlpha, an int in the 0 to 255 range that setAlphaComponent
        // expects.
        ColorStateList colorListState = new ColorStateList(array, new int[]{
            ColorUtils.setAlphaComponent(attr_textColorSecondary, ResourceLookup.getDisabledAlpha(context)), primaryColor
        });
        // Each call builds a fresh list, so every icon gets its own tint instance.
        return colorListState;
    }

    static {
        // Entry order must stay in step with the index each getValue call passes.
        viewRefs = new KProperty[] {
            new PropertyReference(SetupSummaryFragment.class, "m_tvTitle", "getM_tvTitle()Landroid/widget/TextView;"),
            new PropertyReference(SetupSummaryFragment.class, "m_ivDone", "getM_ivDone()Landroid/widget/ImageView;"),
            new PropertyReference(SetupSummaryFragment.class, "m_vgItemsPanel", "getM_vgItemsPanel()Landroid/view/ViewGroup;"),
            new PropertyReference(SetupSummaryFragment.class, "m_tvStepRequestPermissions", "getM_tvStepRequestPermissions()Landroid/widget/TextView;"),
            new PropertyReference(SetupSummaryFragment.class, "m_ivStepRequestPermissionsIcon", "getM_ivStepRequestPermissionsIcon()Landroid/widget/ImageView;"),
            new PropertyReference(SetupSummaryFragment.class, "m_tvStepBuildPkgTbl", "getM_tvStepBuildPkgTbl()Landroid/widget/TextView;"),
            new PropertyReference(SetupSummaryFragment.class, "m_ivStepBuildPkgTblIcon", "getM_ivStepBuildPkgTblIcon()Landroid/widget/ImageView;"),
            new PropertyReference(SetupSummaryFragment.class, "m_tvStepRestoreUsage", "getM_tvStepRestoreUsage()Landroid/widget/TextView;"),
            new PropertyReference(SetupSummaryFragment.class, "m_ivStepRestoreUsageIcon", "getM_ivStepRestoreUsageIcon()Landroid/widget/ImageView;")
        };
    }
}
