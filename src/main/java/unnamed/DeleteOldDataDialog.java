/*
 * A dialog that lets the user pick a cutoff date and, on confirmation, launches DateSetAction with
 * it in the lifecycle scope. The date and a count live in DateRangeViewModel, obtained lazily
 * through ViewModelLazy, so they outlive dialog recreation. The dialog observes the count and
 * wires click listeners on the date and confirm buttons.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.lorsaza.gphone.uninstaller.R;

import java.util.Calendar;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Reflection;

public final class DeleteOldDataDialog extends BaseDialogFrg implements DialogResultListener, DialogResultReceiver {
    public static final String CONFIRM_ACTION;
    public Button dateButton;
    public View titleView;
    public View waitView;
    public final ViewModelLazy viewModel;

    /**
     * Holds the chosen date in calendar, a LiveData count starting at 0, and an int offset that
     * starts at 0.
     */
    public static final class DateRangeViewModel extends androidx.lifecycle.ViewModel {
        public final Calendar calendar;
        public final MutableLiveData countData;
        public int offset;

        public DateRangeViewModel() {
            Calendar newCalendar = DateSizeUtils.newCalendar();
            // Field 1 is Calendar.YEAR, so the default date is one year before what newCalendar
            // returns.
            newCalendar.add(Calendar.YEAR, -1);
            this.calendar = newCalendar;
            this.countData = new MutableLiveData(0);
        }
    }

    static {
        // Built from the class name and the suffix ".confirm"; onDialogConfirmed compares its
        // argument against it.
        CONFIRM_ACTION = DeleteOldDataDialog.class.getName().concat(".confirm");
    }

    public DeleteOldDataDialog() {
        // The view model belongs to this fragment (viewModels()): the owner is resolved once,
        // without locking, on first use.
        Function0 ownerProducer = () -> this;
        Lazy createStrategy = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> (ViewModelStoreOwner) ownerProducer.invoke());
        // Store, factory and extras producers all receive the same createStrategy, so they share
        // one lazily resolved owner. An owner without its own default factory or extras falls
        // back to this fragment's factory and to empty extras.
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(DateRangeViewModel.class),
                () -> ((ViewModelStoreOwner) createStrategy.getValue()).getViewModelStore(),
                () -> {
                    Object owner = createStrategy.getValue();
                    return owner instanceof HasDefaultViewModelProviderFactory
                            ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelProviderFactory()
                            : getDefaultViewModelProviderFactory();
                },
                () -> {
                    Object owner = createStrategy.getValue();
                    return owner instanceof HasDefaultViewModelProviderFactory
                            ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras()
                            : CreationExtras.Empty.INSTANCE;
                });
    }

    // BaseDialogFrg's once-per-instance hook after the dialog is shown (the OK button exists then).
    @Override
    public final void setupViews() {
        View view = this.positiveButton;
        // positiveButton may be null, in which case no listener is attached.
        if (view != null) {
            // OK asks once more ("Are you sure? This cannot be undone.") under CONFIRM_ACTION; the
            // answer comes back through onDialogPositive -> onDialogConfirmed.
            view.setOnClickListener(v -> AlertDialogFragment2.show(this, CONFIRM_ACTION, getString(R.string.del_usage_title),
                    getString(R.string.del_usage_confirm_msg),
                    getString(R.string.bl_menu_delete), null, getString(android.R.string.cancel), 0));
        }
    }

    public final DateRangeViewModel getDataViewModel() {
        return (DateRangeViewModel) this.viewModel.getValue();
    }

    @Override
    public final void onDialogConfirmed(String tag) {
        if (DateSizeUtils.objectsEqual(tag, CONFIRM_ACTION)) {
            // Only a result equal to CONFIRM_ACTION launches the work, reading the calendar's time
            // in millis at that moment; other results are ignored.
            // The deletion runs on the IO dispatcher; countData goes 1 (working) -> 2 (done).
            long cutoff = getDataViewModel().calendar.getTimeInMillis();
            Context appContext = requireContext().getApplicationContext();
            MutableLiveData countData = getDataViewModel().countData;
            countData.setValue(1);
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                    (scope, continuation) -> {
                        UsageHistoryUtil.deleteHistoryBefore(appContext, cutoff);
                        countData.postValue(2);
                        return Unit.INSTANCE;
                    });
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Context context = requireContext();
        View inflate = LayoutInflater.from(context).inflate(R.layout.choose_date_of_del_old_data_dlg_frg, null, false);
        this.titleView = ViewFinder.findView(inflate, R.id.title);
        Button button = (Button) ViewFinder.findView(inflate, R.id.date);
        // The date button opens the date picker (DashboardNav) in the same fragment manager; its
        // result (CallbackDispatcher2 kind 6) sets the calendar and the label.
        button.setOnClickListener(v -> PolicyUtils.showDatePicker(requireActivity(), getParentFragmentManager(), null,
                getDataViewModel().calendar.getTimeInMillis(), 0L, new DashboardNav()));
        this.dateButton = button;
        refreshLabel();
        this.waitView = ViewFinder.findView(inflate, R.id.wait);
        LiveData liveData = getDataViewModel().countData;
        // The observer is bound to this fragment's lifecycle, so count updates stop reaching it
        // once the fragment is destroyed.
        // 1: the deletion runs (wait view shown, buttons off); 2: done, the dialog closes.
        liveData.observe(this, state -> {
            int s = state == null ? 0 : ((Integer) state).intValue();
            if (this.waitView != null) {
                this.waitView.setVisibility(s == 1 ? View.VISIBLE : View.INVISIBLE);
            }
            if (this.dateButton != null) {
                this.dateButton.setEnabled(s == 0);
            }
            if (this.positiveButton != null) {
                this.positiveButton.setEnabled(s == 0);
            }
            if (s == 2) {
                dismissAllowingStateLoss();
            }
        });
        int flag = DashboardNav.FLAG_NONE;
        getParentFragmentManager().setFragmentResultListener(DashboardNav.class.getName(), this, new CallbackDispatcher2(6, this));
        return DialogBuilders.createDialogBuilder(context).setTitle(R.string.del_usage_title).setView(inflate).setPositiveButton(R.string.bl_menu_delete, null).setNegativeButton(android.R.string.cancel, null).create();
    }

    @Override
    public final void onDialogCancelled(String tag) {
    }

    @Override
    public final void onDialogPositive(String tag) {
        onDialogConfirmed(tag);
    }

    @Override
    public final void onDialogNeutral(String tag) {
    }

    @Override
    public final void onDialogNegative(String tag) {
        onDialogCancelled(tag);
    }

    /** Shows the chosen cutoff date on the date button. */
    public final void refreshLabel() {
        if (this.dateButton != null) {
            this.dateButton.setText(android.text.format.DateUtils.formatDateTime(requireContext(),
                    getDataViewModel().calendar.getTimeInMillis(),
                    android.text.format.DateUtils.FORMAT_SHOW_DATE | android.text.format.DateUtils.FORMAT_SHOW_YEAR));
        }
    }
}
