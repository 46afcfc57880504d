/*
 * The top-apps list's ViewModel (TopAppsListFragment): the query the fragment arguments hold (range end
 * now, daysBack days, list mode 1 usage / 2 launches / 3 unused apps, limit rows; the extras
 * TopAppsListWnd sets) and the list's saved view state (time, type, sort, position; restored from the
 * saved bundle). The load is the first commit's TaskSuspendLambda kind 26 (on IO): it guards itself
 * with loading, publishes on result and calls refreshData when it finds a load already running;
 * items is result as LiveData, state is true while a load runs.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;

import com.lorsaza.gphone.uninstaller.AppList.AppObj;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class TopAppsViewModel extends ViewModel {
    public static final String KEY_TIME = TopAppsViewModel.class.getName() + ".time";
    public static final String KEY_TYPE = TopAppsViewModel.class.getName() + ".type";
    public static final String KEY_SORT = TopAppsViewModel.class.getName() + ".sort";
    public static final String KEY_POSITION = TopAppsViewModel.class.getName() + ".position";

    /** The loader's input: range end, days in the range, list mode, most rows, app context. */
    public long now;
    public int daysBack = 1;
    public int mode = 1;
    public int limit = Integer.MAX_VALUE;
    public Context context;
    /** Set by a running load (it takes and releases it itself). */
    public final AtomicBoolean loading = new AtomicBoolean();
    /** The last loaded list (null before the first load); set from the loader's IO thread. */
    public final MutableStateFlow<List<AppObj>> result = StateFlowKt.MutableStateFlow(null);
    public final LiveData<List<AppObj>> items = FlowLiveDataConversions.asLiveData(FlowKt.filterNotNull(result));
    public final MutableLiveData<Boolean> state = new MutableLiveData<>(Boolean.FALSE);

    /** The list's saved view state (see onSaveInstanceState of TopAppsListFragment). */
    public long time;
    public int type;
    public int sort;
    public int position;

    /** A refresh asked for while a load ran: the running load's end starts it. */
    private volatile boolean reloadPending;

    /**
     * The fragment's instance: on its first use the query comes from the fragment arguments and the view
     * state from saved (when not null); autoLoad starts the first load.
     */
    public static TopAppsViewModel obtain(Fragment fragment, Bundle saved, boolean autoLoad) {
        final TopAppsViewModel vm = new ViewModelProvider(fragment).get(TopAppsViewModel.class);
        if (vm.context != null) {
            return vm;
        }
        vm.context = fragment.requireContext().getApplicationContext();
        final Bundle args = fragment.getArguments() != null ? fragment.getArguments() : Bundle.EMPTY;
        vm.now = args.getLong(TopAppsCardViewModel.EXTRA_ANCHOR_TIME, System.currentTimeMillis());
        if (saved != null) {
            vm.time = saved.getLong(KEY_TIME);
            vm.type = saved.getInt(KEY_TYPE);
            vm.sort = saved.getInt(KEY_SORT);
            vm.position = saved.getInt(KEY_POSITION);
        }
        vm.daysBack = Math.max(1, args.getInt(TopAppsCardViewModel.EXTRA_PERIOD, 1));
        vm.mode = args.getInt(TopAppsCardViewModel.EXTRA_TYPE, 1);
        vm.limit = args.getInt(TopAppsCardViewModel.EXTRA_LIMIT, Integer.MAX_VALUE);
        if (autoLoad) {
            vm.refreshData();
        }
        return vm;
    }

    /** Loads the list again (TaskSuspendLambda kind 26); while a load runs, once more after it ends. */
    public void refreshData() {
        if (loading.get()) {
            reloadPending = true;
            return;
        }
        reloadPending = false;
        state.postValue(Boolean.TRUE);
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                new TaskSuspendLambda(this, null, 26)).invokeOnCompletion(cause -> {
            state.postValue(Boolean.FALSE);
            if (cause == null && reloadPending) {
                refreshData();
            }
            return Unit.INSTANCE;
        });
    }
}
