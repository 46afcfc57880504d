/*
 * View model state holding a LiveData, a mode, timing fields and an EntryTable; loadData runs its
 * loading lambda on the IO dispatcher.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class CalendarState extends DebouncedRefreshViewModel {
    public static final String KEY_DU;
    public static final String KEY_TM;
    public static final String KEY_TP;
    public final MutableLiveData liveData = new MutableLiveData<>();
    public int mode;
    public long lastSaveMs;
    public long lastTimeMs;
    public int tick;
    public EntryTable table;
    public final ContentObserverSync trigger = new ContentObserverSync(this, 252);
    /** The names UiCoroutineLambda kind 18 (this state's load) reads: TAG the class name, app = scope,
     * anchorTime the last day of the range (lastTimeMs's day), span its length in days (7 = a week),
     * totalBytes the loaded table's total, callback hands the top three entries to liveData. */
    public static final String TAG = CalendarState.class.getName();
    public final AppBase app = scope;
    public long anchorTime = System.currentTimeMillis();
    public int span = 7;
    public long totalBytes;
    public final ResultSink callback = liveData::postValue;

    /** Receives the loaded top entries (kind 18's callback). */
    public interface ResultSink {
        void onResult(java.util.List entries);
    }

    static {
        // Each key is the class name plus a suffix, for example unnamed.CalendarState.tm, which
        // keeps it distinct from keys prefixed with other class names.
        String name = CalendarState.class.getName();
        KEY_TM = name.concat(".tm");
        KEY_DU = name.concat(".du");
        KEY_TP = name.concat(".tp");
    }

    @Override
    public final Object loadData(Continuation continuation) {
        Object result = CoroutineUtils.withContext(Dispatchers2.IO, new UiCoroutineLambda(this, null, 18), continuation);
        // COROUTINE_SUSPENDED is passed through so the caller suspends; any finished result is
        // replaced by Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
