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
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.internal.Reflection;

public final class DeleteOldDataDialog extends BaseDialogFrg implements DialogResultListener {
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
            newCalendar.add(1, -1);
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
            view.setOnClickListener(new ClickListener(this, 1));
        }
    }

    public final DateRangeViewModel getDataViewModel() {
        return (DateRangeViewModel) this.viewModel.getValue();
    }

    @Override
    public final void onDialogConfirmed(String str) {
        if (DateSizeUtils.objectsEqual(str, CONFIRM_ACTION)) {
            // Only a result equal to CONFIRM_ACTION launches the work, reading the calendar's time
            // in millis at that moment; other results are ignored.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), null, 0, new DateSetAction(getDataViewModel().calendar.getTimeInMillis(), this, null), 3);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Context context = requireContext();
        View inflate = LayoutInflater.from(context).inflate(R.layout.choose_date_of_del_old_data_dlg_frg, null, false);
        this.titleView = ViewFinder.findView(inflate, R.id.title);
        Button button = (Button) ViewFinder.findView(inflate, R.id.date);
        button.setOnClickListener(new ClickListener(this, 0));
        this.dateButton = button;
        this.waitView = ViewFinder.findView(inflate, R.id.wait);
        LiveData liveData = getDataViewModel().countData;
        // The observer is bound to this fragment's lifecycle, so count updates stop reaching it
        // once the fragment is destroyed.
        liveData.observe(this, new ObserverWrapper(new ActionDispatcher(9, this), 8));
        int flag = DashboardNav.FLAG_NONE;
        getParentFragmentManager().setFragmentResultListener(DashboardNav.class.getName(), this, new CallbackDispatcher2(6, this));
        return DialogBuilders.createDialogBuilder(context).setTitle(R.string.del_usage_title).setView(inflate).setPositiveButton(R.string.bl_menu_delete, null).setNegativeButton(android.R.string.cancel, null).create();
    }

    @Override
    public final void onDialogCancelled(String str) {
    }
}
