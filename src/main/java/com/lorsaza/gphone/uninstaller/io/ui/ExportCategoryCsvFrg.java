/*
 * This screen drives an export that ends in a CSV file and shows its progress and outcome. A
 * ViewModel exposes state, finished, title and message LiveData. It is built lazily by the
 * provider classes, with this fragment as its owner. Observers registered in onViewCreated copy
 * text into the views and recompute visibility through updateVisibility. The rewarded-video
 * listener callbacks toggle finished, and a reward of at least 1 launches
 * ExportCategoryCsvCoroutine on the IO context. Once an export file exists, Share sends it as
 * text/csv and Close finishes the host activity.
 */
package com.lorsaza.gphone.uninstaller.io.ui;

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

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;

import com.lorsaza.gphone.base.content.blFileProvider;

import unnamed.ArrayUtils2;
import unnamed.BaseMenuFragment;
import unnamed.BuildersKt;
import unnamed.ConfirmDialogFragment;
import unnamed.DebugUtils;
import unnamed.Dispatchers;
import unnamed.Dispatchers2;
import unnamed.ExportCategoryCsvCoroutine;
import unnamed.ExportCategoryCsvViewModel;
import unnamed.FileHandle;
import unnamed.FragmentViewBinding;
import unnamed.KClass;
import unnamed.KProperty;
import unnamed.Lambda;
import unnamed.Lazy;
import unnamed.LifecycleScopes;
import unnamed.PermissionDialogFragment;
import unnamed.ReflectedMember;
import unnamed.Reflection;
import unnamed.RewardedAdFragment;
import unnamed.RewardedVideoManager;
import unnamed.Transform;
import unnamed.Unit;

public final class ExportCategoryCsvFrg extends BaseMenuFragment implements View.OnClickListener, RewardedVideoManager.Listener {
    public static final class Companion {
    }

    public static final Companion Companion = new Companion();
    /**
     * Holds property handles for the five bound views: 0 title, 1 message, 2 progress bar, 3
     * share, 4 close. Each getter below passes its own entry to its delegate, so the order here
     * must match the getters.
     */
    public static final KProperty<Object>[] propertyRefs;
    public static final String TAG;
    public final FragmentViewBinding titleDelegate;
    public final FragmentViewBinding msgDelegate;
    public final FragmentViewBinding progressDelegate;
    public final FragmentViewBinding shareDelegate;
    public final FragmentViewBinding closeDelegate;
    /**
     * The ViewModel is created on the first getValue from the store, factory and extras providers
     * built in the constructor.
     */
    public final ViewModelLazy viewModel;
    /**
     * Set in onCreate. It stays null before that or when no dialog fragment is found, and onReward
     * and ResumedExportAction both check for null.
     */
    public ConfirmDialogFragment host;

    static {
        KProperty[] refs = new KProperty[5];
        refs[0] = new ReflectedMember(ExportCategoryCsvFrg.class, "m_tvTitle", "getM_tvTitle()Landroid/widget/TextView;");
        Reflection.factory.getClass();
        refs[1] = new ReflectedMember(ExportCategoryCsvFrg.class, "m_tvMsg", "getM_tvMsg()Landroid/widget/TextView;");
        refs[2] = new ReflectedMember(ExportCategoryCsvFrg.class, "m_vProgress", "getM_vProgress()Landroid/widget/ProgressBar;");
        refs[3] = new ReflectedMember(ExportCategoryCsvFrg.class, "m_btnShare", "getM_btnShare()Landroid/widget/Button;");
        refs[4] = new ReflectedMember(ExportCategoryCsvFrg.class, "m_btnClose", "getM_btnClose()Landroid/widget/Button;");
        propertyRefs = refs;
        TAG = ExportCategoryCsvFrg.class.getName();
    }

    public ExportCategoryCsvFrg() {
        // The owner chain resolves to this fragment itself, so the ViewModel lives in the
        // fragment's own store and not the activity's.
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        Lazy ownerLazy = ArrayUtils2.lazy(new StoreOwnerProvider(fragmentProvider));
        KClass viewModelClass = Reflection.createKotlinClass(ExportCategoryCsvViewModel.class);
        ViewModelStoreProvider storeProvider = new ViewModelStoreProvider(ownerLazy);
        // All three providers read the same lazy owner, so the store, the factory and the extras
        // all come from one object.
        CreationExtrasProvider extrasProvider = new CreationExtrasProvider(ownerLazy);
        FactoryProvider factoryProvider = new FactoryProvider(this, ownerLazy);
        this.viewModel = new ViewModelLazy(viewModelClass, storeProvider, factoryProvider, extrasProvider);
        // Each delegate is tied to an id in the export_category_csv_frg layout and is read only
        // through the getters below.
        this.titleDelegate = DebugUtils.bindView(com.lorsaza.gphone.uninstaller.R.id.title);
        this.msgDelegate = DebugUtils.bindView(com.lorsaza.gphone.uninstaller.R.id.msg);
        this.progressDelegate = DebugUtils.bindView(com.lorsaza.gphone.uninstaller.R.id.progress);
        this.shareDelegate = DebugUtils.bindView(com.lorsaza.gphone.uninstaller.R.id.share);
        this.closeDelegate = DebugUtils.bindView(com.lorsaza.gphone.uninstaller.R.id.close);
    }

    /**
     * Reads finished, treating null as false, and state, treating null as 0, then sets all five
     * views. For example, finished true, state 2, loading false and an export file present leave
     * title, Share and Close visible and hide progress and message.
     */
    public static final void updateVisibility(ExportCategoryCsvFrg frag) {
        int state;
        Boolean finishedValue = frag.getViewModel().finished.getValue();
        boolean finished = finishedValue == null ? false : finishedValue;
        Integer stateValue = frag.getViewModel().state.getValue();
        if (stateValue == null) {
            state = 0;
        } else {
            state = stateValue.intValue();
        }
        // 8 is View.GONE and 0 is View.VISIBLE. i starts as hidden and only the state 2 branch can
        // change it.
        int i = 8;
        if (finished) {
            // State 1 shows title, progress and message. State 2 shows the result with Close. Any
            // other state, 0 included, hides every view.
            switch (state) {
                case 1:
                    frag.getTvTitle().setVisibility(0);
                    frag.getProgressBar().setVisibility(0);
                    frag.getTvMsg().setVisibility(0);
                    frag.getBtnShare().setVisibility(8);
                    frag.getBtnClose().setVisibility(8);
                    break;
                case 2:
                    frag.getTvTitle().setVisibility(0);
                    frag.getProgressBar().setVisibility(8);
                    frag.getTvMsg().setVisibility(8);
                    Button btnShare = frag.getBtnShare();
                    // Share is offered only when loading is false and exportFile is set.
                    if (frag.getViewModel().loading || frag.getViewModel().exportFile == null) {
                        i = 8;
                    } else {
                        i = 0;
                    }
                    btnShare.setVisibility(i);
                    frag.getBtnClose().setVisibility(0);
                    break;
                default:
                    frag.getTvTitle().setVisibility(8);
                    frag.getProgressBar().setVisibility(8);
                    frag.getTvMsg().setVisibility(8);
                    frag.getBtnShare().setVisibility(8);
                    frag.getBtnClose().setVisibility(8);
                    break;
            }
            return;
        }
        // While not finished, only progress and message show, whatever the state is.
        frag.getTvTitle().setVisibility(8);
        frag.getProgressBar().setVisibility(0);
        frag.getTvMsg().setVisibility(0);
        frag.getBtnShare().setVisibility(8);
        frag.getBtnClose().setVisibility(8);
    }

    @Override
    public final void onClick(View view) {
        // Handles clicks by comparing the clicked id with the share and close buttons' ids. Any
        // other view is ignored.
        int id = view.getId();
        if (id == getBtnShare().getId()) {
            FileHandle file = getViewModel().exportFile;
            // A missing file ends the click quietly, even if the button was still visible.
            if (file == null) {
                return;
            }
            // The file's shareable Uri goes in EXTRA_STREAM of an ACTION_SEND with type text/csv.
            Uri uri = file.getShareableUri(getAppContext());
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/csv");
            intent.putExtra("android.intent.extra.STREAM", uri);
            String[] strArr = blFileProvider.COLUMNS;
            // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read the
            // shared Uri.
            intent.addFlags(1);
            try {
                startIntent(intent);
                return;
            } catch (Exception e) {
                PermissionDialogFragment.showFragment(this, getStringRes(com.lorsaza.gphone.uninstaller.R.string.bl_error), getStringRes(com.lorsaza.gphone.uninstaller.R.string.bl_no_app_found));
                return;
            }
        }
        if (id == getBtnClose().getId()) {
            Activity hostActivityOrNull = getHostActivityOrNull();
            if (hostActivityOrNull != null) {
                hostActivityOrNull.finish();
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        String DIALOG_KEY = ConfirmDialogFragment.DIALOG_KEY;
        // Looks up the ConfirmDialogFragment for this fragment. If one exists, its finishOnDismiss
        // flag is set.
        ConfirmDialogFragment confirmDialogFragment = (ConfirmDialogFragment) RewardedAdFragment.obtainForFragment(this, ConfirmDialogFragment.class);
        this.host = confirmDialogFragment;
        if (confirmDialogFragment != null) {
            confirmDialogFragment.finishOnDismiss = true;
        }
    }

    public final TextView getTvTitle() {
        KProperty<Object> property = propertyRefs[0];
        return (TextView) titleDelegate.getValue(this, property);
    }

    public final TextView getTvMsg() {
        KProperty<Object> property = propertyRefs[1];
        return (TextView) msgDelegate.getValue(this, property);
    }

    public final ProgressBar getProgressBar() {
        KProperty<Object> property = propertyRefs[2];
        return (ProgressBar) progressDelegate.getValue(this, property);
    }

    public final Button getBtnShare() {
        KProperty<Object> property = propertyRefs[3];
        return (Button) shareDelegate.getValue(this, property);
    }

    public final Button getBtnClose() {
        KProperty<Object> property = propertyRefs[4];
        return (Button) closeDelegate.getValue(this, property);
    }

    /**
     * The first call creates the ViewModel through ViewModelLazy, and later calls return the same
     * instance.
     */
    public final ExportCategoryCsvViewModel getViewModel() {
        return (ExportCategoryCsvViewModel) viewModel.getValue();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(com.lorsaza.gphone.uninstaller.R.layout.export_category_csv_frg, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        getBtnShare().setOnClickListener(this);
        getBtnClose().setOnClickListener(this);
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        LiveData stateData = getViewModel().state;
        final class StateObserver extends Lambda implements Transform {
            public StateObserver() {
                super(1);
            }

            @Override
            public final Object apply(Object o) {
                // The emitted state is not used, because updateVisibility rereads both LiveData
                // values itself.
                updateVisibility(ExportCategoryCsvFrg.this);
                return Unit.INSTANCE;
            }
        }
        final StateObserver stateObserver = new StateObserver();
        stateData.observe(viewLifecycleOwner, new FunctionObserver(stateObserver));
        LiveData readyData = getViewModel().finished;
        final class ReadyObserver extends Lambda implements Transform {
            public ReadyObserver() {
                super(1);
            }

            @Override
            public final Object apply(Object o) {
                Boolean bool = (Boolean) o;
                ExportCategoryCsvFrg frag = ExportCategoryCsvFrg.this;
                Integer state = frag.getViewModel().state.getValue();
                updateVisibility(frag);
                // The export flow starts only for finished true while state is still 0. For
                // example, finished true with state 2 only refreshes the views, and a null state
                // also skips the launch.
                if (bool.booleanValue() && state != null && state.intValue() == 0) {
                    ExportCategoryCsvFrg frag2 = ExportCategoryCsvFrg.this;
                    ResumedExportAction block = new ResumedExportAction(frag2, null);
                    Lifecycle.State resumed = Lifecycle.State.RESUMED;
                    // ResumedExportAction runs only once the fragment reaches RESUMED, so the
                    // dialogs it may open need a resumed screen.
                    LifecycleScopes.launchWhenState(frag2, resumed, block);
                }
                return Unit.INSTANCE;
            }
        }
        final ReadyObserver readyObserver = new ReadyObserver();
        readyData.observe(viewLifecycleOwner, new FunctionObserver(readyObserver));
        LiveData titleData = getViewModel().title;
        final class TitleObserver extends Lambda implements Transform {
            public TitleObserver() {
                super(1);
            }

            @Override
            public final Object apply(Object o) {
                String str = (String) o;
                // Title text follows the title LiveData, and the message observer below does the
                // same for the message view.
                ExportCategoryCsvFrg.this.getTvTitle().setText(str);
                return Unit.INSTANCE;
            }
        }
        final TitleObserver titleObserver = new TitleObserver();
        titleData.observe(viewLifecycleOwner, new FunctionObserver(titleObserver));
        LiveData msgData = getViewModel().message;
        final class MessageObserver extends Lambda implements Transform {
            public MessageObserver() {
                super(1);
            }

            @Override
            public final Object apply(Object o) {
                String str = (String) o;
                ExportCategoryCsvFrg.this.getTvMsg().setText(str);
                return Unit.INSTANCE;
            }
        }
        final MessageObserver messageObserver = new MessageObserver();
        msgData.observe(viewLifecycleOwner, new FunctionObserver(messageObserver));
    }

    @Override
    public final void onAlreadyLoading() {
        getViewModel().setFinished(true);
    }

    @Override
    public final void onLoadStarted() {
        // Clearing finished switches the screen to progress and message only while loading.
        getViewModel().setFinished(false);
    }

    @Override
    public final void onLoaded() {
        getViewModel().setFinished(true);
    }

    @Override
    public final void onLoadFailed() {
        getViewModel().setFinished(true);
    }

    @Override
    public final void onReward(int i, String str) {
        if (i < 1) {
            onRewardedDismissed();
            return;
        }
        RewardedAdFragment host = this.host;
        if (host != null) {
            host.loadSuppressed = true;
        }
        BuildersKt.launch(Dispatchers2.GLOBAL_SCOPE, Dispatchers.IO_CONTEXT, new ExportCategoryCsvCoroutine(this, null), 2);
    }

    @Override
    public final void onShown() {
    }

    @Override
    public final void onDismissed() {
        onRewardedDismissed();
    }

    @Override
    public final void onRewardedDismissed() {
        Activity hostActivityOrNull = getHostActivityOrNull();
        if (hostActivityOrNull != null) {
            hostActivityOrNull.finish();
        }
    }
}
