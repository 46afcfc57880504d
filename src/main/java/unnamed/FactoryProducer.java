/*
 * Lazily builds a default value chosen by a byte tag. Each instance keeps one tag, and invoke()
 * switches on it to return that value: a main-thread dispatcher, reflective handles to hidden
 * SQLite methods, theme and layout defaults, fresh objects, or null. Some tags throw instead. The
 * two SQLite tags depend on each other, because the beginTransaction lookup starts from the Method
 * held in SQLiteCompat.threadSessionMethod.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.location.Geocoder;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.EmptyCoroutineContext;

public final class FactoryProducer implements Function0 {

    /**
     * Fixed at construction, so every call on one instance takes the same branch and gives the
     * same kind of result or the same exception.
     */
    public final byte kind;

    public FactoryProducer(byte b) {
        this.kind = b;
    }

    @Override
    public final Object invoke() {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        Method method = null;
        // Tags 0 to 28 have their own branches. Any other value, including negative bytes, reaches
        // the default branch.
        switch (b) {
            case 0:
                // The Handler is bound to the main Looper, so anything posted through the returned
                // dispatcher runs on the main thread.
                Looper mainLooper = Looper.getMainLooper();
                Handler handler = new Handler(mainLooper);
                return kotlinx.coroutines.android.HandlerDispatcherKt.from(handler, null);
            case 1:
                return Boolean.TRUE;
            case 2:
                // Every reflection failure is swallowed here, for example a missing method or
                // refused access, and the branch then returns null.
                try {
                    Method declaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", null);
                    declaredMethod.setAccessible(true);
                    method = declaredMethod;
                } catch (Throwable unused) {
                }
                return method;
            case 3:
                try {
                    // Returns null if the stored Method is null, its return type is null, or the
                    // lookup throws. Callers must handle a null result.
                    Method method2 = (Method) SQLiteCompat.threadSessionMethod.getValue();
                    if (method2 != null) {
                        Class<?> returnType = method2.getReturnType();
                        if (returnType != null) {
                            // The parameter list is (int, SQLiteTransactionListener, int,
                            // CancellationSignal). Slot 2 reuses Integer.TYPE from slot 0.
                            Class<?>[] clsArr = new Class[4];
                            clsArr[0] = Integer.TYPE;
                            clsArr[1] = SQLiteTransactionListener.class;
                            clsArr[2] = clsArr[0];
                            clsArr[3] = CancellationSignal.class;
                            method = returnType.getDeclaredMethod("beginTransaction", clsArr);
                        }
                    }
                } catch (Throwable unused2) {
                }
                return method;
            case 4:
                // Tags 4, 16 and 20 always throw, so reading these values when nothing has been
                // provided fails at once instead of yielding a default.
                throw new IllegalStateException("CompositionLocal LocalHostDefaultProvider not present");
            case 6:
                return null;
            case 7:
                return ComposeBridge.Dp(48.0f);
            case 8:
                // Boxed each time, so every call returns the current nanoTime reading.
                return Long.valueOf(System.nanoTime());
            case 9:
                return unit;
            case 10:
                return unit;
            case 12:
                return new androidx.compose.foundation.lazy.LazyListState(0, 0);
            case 13:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 14:
                AppBase createDefault = ObjectUtils.createDefault();
                return new Geocoder(createDefault);
            case 15:
                return null;
            case 16:
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            case 17:
                return null;
            case 18:
                return null;
            case 20:
                throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
            case 21:
                return new androidx.compose.ui.node.LayoutNode(true, androidx.compose.ui.semantics.SemanticsModifierKt.generateSemanticsId());
            case 22:
                long j = 0;
                // Every colour argument is 0 except the last two, which are -1 and 65535.
                return new Material3ThemeValues(ComposeBridge.lightColorScheme(), new androidx.compose.material3.Typography(), new androidx.compose.material3.Shapes(), null);
            case 23:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 24:
                StateHolder state = new StateHolder();
                Vector3 vector = new Vector3(0.0f, 0.0f, 0.0f);
                return new StatePair(state, vector);
            case 25:
                CoroutineScopeHolder scope = new CoroutineScopeHolder(EmptyCoroutineContext.INSTANCE.plus(kotlinx.coroutines.JobKt.Job((kotlinx.coroutines.Job) null)));
                // cancel runs before the return, so callers always receive the scope after it has
                // been cancelled.
                CoroutineScopeKt.cancel(scope, null);
                return scope;
            case 26:
                return ComposeBridge.OverscrollConfiguration();
            case 27:
                return LayerPool.create();
            case 28:
                return null;
            default:
                // Removed library-copy branches (see the helpers' notes) end here.
                throw new IllegalArgumentException("FactoryProducer kind " + b);
        }
    }

    // The marker argument is ignored.
    public FactoryProducer(kotlin.jvm.internal.DefaultConstructorMarker marker, byte b) {
        this.kind = b;
    }
}
