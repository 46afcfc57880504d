/*
 * A no-argument supplier whose result depends only on the kind code it was built with. Each call
 * to invoke switches on that code and returns a constant, a fresh object, a reflected Method, or a
 * null fallback, or it throws for kinds with no default value. Nothing is cached here, so kinds
 * that build objects, such as a Bundle, a Handler holder or an executor, create new ones on every
 * call. Any code outside 0 to 28, including negative codes, takes the default branch and builds a
 * Geocoder.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;

import androidx.appfunctions.internal.AggregatedAppFunctionInventory;
import androidx.appfunctions.internal.ClassUtilsKt;
import androidx.appfunctions.internal.Dependencies;
import androidx.appfunctions.internal.Dispatchers;
import androidx.appfunctions.internal.NullTranslatorSelector;
import androidx.appfunctions.internal.SchemaAppFunctionInventory;
import androidx.appfunctions.internal.TranslatorSelector;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.DynamicProvidableCompositionLocal;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.tooling.CompositionErrorContextKt;
import androidx.compose.runtime.tooling.InspectionTablesKt;
import androidx.glance.appwidget.CompositionLocalsKt;
import androidx.glance.color.DynamicThemeColorProviders;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import com.lorsaza.gphone.uninstaller.setup.RequestPermissionsFragment;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers;

import java.lang.reflect.Method;
import java.util.Random;
import java.util.concurrent.Executors;
import kotlin.Unit;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class SwitchSupplier implements Function0 {
    /**
     * The branch chosen by invoke. It is fixed at construction and never changes.
     */
    public final int kind;

    /**
     * The second argument is not stored, so this behaves exactly like the single-argument
     * constructor.
     */
    public SwitchSupplier(int i, Object obj) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        Object obj = null;
        switch (i) {
            case 0:
                RandomSource randomSource = RandomSourceHolder.instance;
                // nextInt(2147418112) gives 0 to 2147418111, and adding 65536 shifts the range to
                // 65536 to 2147483647. The sum therefore never overflows and never goes below
                // 65536.
                return Integer.valueOf(RandomSourceHolder.instance.getRandom().nextInt(2147418112) + 65536);
            case 1:
                return BuildConfig.config.value;
            case 2:
                RequestPermissionsFragment.permissionsHelper.getClass();
                Random random = AppBase.random;
                // Returns AdSdkInit.init's result for the scope returned by
                // CoroutineUtils.defaultScope.
                return AdSdkInit.init(CoroutineUtils.defaultScope());
            case 3:
                return ColorSchemeKt.孌(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -1, 65535);
            case 4:
                int schemeFlags = ColorSchemeKt.欞;
                // Always returns Boolean true, whatever value the static read produces.
                return true;
            case 5:
                StaticProvidableCompositionLocal errorContextLocal = CompositionErrorContextKt.欞;
                return null;
            case 6:
                DynamicProvidableCompositionLocal appWidgetLocal = CompositionLocalsKt.欞;
                return new Bundle();
            case 7:
                StaticProvidableCompositionLocal glanceLocal = androidx.glance.CompositionLocalsKt.欞;
                // Kinds 7, 8 and 10 always throw IllegalStateException, so invoking them reports a
                // missing value rather than supplying one.
                throw new IllegalStateException("No default size");
            case 8:
                StaticProvidableCompositionLocal glanceLocal2 = androidx.glance.CompositionLocalsKt.欞;
                throw new IllegalStateException("No default context");
            case 9:
                StaticProvidableCompositionLocal glanceLocal3 = androidx.glance.CompositionLocalsKt.欞;
                return null;
            case 10:
                StaticProvidableCompositionLocal glanceLocal4 = androidx.glance.CompositionLocalsKt.欞;
                throw new IllegalStateException("No default glance id");
            case 11:
                StaticProvidableCompositionLocal glanceLocal5 = androidx.glance.CompositionLocalsKt.欞;
                return DynamicThemeColorProviders.麷;
            case 12:
                return CrashlyticsWorkers.Companion.鐼();
            case 13:
                return CrashlyticsWorkers.Companion.欞();
            case 14:
                return CrashlyticsWorkers.Companion.孌();
            case 15:
                Lazy lazy2 = Dependencies.欞;
                Class cls = TranslatorSelector.class;
                try {
                    // If creating the implementation fails in any way, including a failed cast,
                    // this falls back to NullTranslatorSelector instead of returning null.
                    Object objCreateImpl = ClassUtilsKt.欞(cls, "", "Impl");
                    return (TranslatorSelector) objCreateImpl;
                } catch (Exception unused) {
                    return new NullTranslatorSelector();
                }
            case 16:
                Lazy lazy22 = Dependencies.欞;
                Class cls2 = SchemaAppFunctionInventory.class;
                try {
                    // Unlike kind 15, a failure here leaves the result as null, and kind 17
                    // behaves the same way.
                    Object objCreateImpl2 = ClassUtilsKt.欞(cls2, "$", "_Impl");
                    obj = (SchemaAppFunctionInventory) objCreateImpl2;
                } catch (Exception unused2) {
                }
                return obj;
            case 17:
                Lazy lazy23 = Dependencies.欞;
                Class cls3 = AggregatedAppFunctionInventory.class;
                try {
                    Object objCreateImpl3 = ClassUtilsKt.欞(cls3, "$", "_Impl");
                    obj = (AggregatedAppFunctionInventory) objCreateImpl3;
                } catch (Exception unused3) {
                }
                return obj;
            case 18:
                Lazy lazy24 = Dependencies.鐼;
                // Prefers the aggregated inventory whenever its Lazy yields non-null, and
                // otherwise falls back to the schema inventory's Lazy value.
                return lazy24.getValue() != null ? (AggregatedAppFunctionInventory) lazy24.getValue() : (SchemaAppFunctionInventory) Dependencies.孌.getValue();
            case 19:
                Lazy lazy25 = Dispatchers.欞;
                // Each call builds a new holder around a Handler on the main looper, passing
                // false.
                Handler handler = new Handler(Looper.getMainLooper());
                int mainThreadState = MainThreadSupport.state;
                return new HandlerHolder(handler, false);
            case 20:
                Lazy lazy26 = Dispatchers.欞;
                // Each call starts a new single-thread executor wrapped in an ExecutorDispatcher.
                return new ExecutorDispatcher(Executors.newSingleThreadExecutor());
            case 21:
                String[] strArr = FrameworkSQLiteDatabase.虪;
                try {
                    // Looks up the hidden getThreadSession method and makes it accessible. A null
                    // parameter list is treated as no parameters, and any Throwable yields null.
                    Method declaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", null);
                    declaredMethod.setAccessible(true);
                    return declaredMethod;
                } catch (Throwable unused4) {
                    return null;
                }
            case 22:
                try {
                    String[] strArr2 = FrameworkSQLiteDatabase.虪;
                    Method method = (Method) FrameworkSQLiteDatabase.籦.getValue();
                    if (method != null) {
                        Class<?> returnType = method.getReturnType();
                        if (returnType != null) {
                            // Uses the Method held by the 籦 Lazy and searches its return type for
                            // beginTransaction(int, SQLiteTransactionListener, int,
                            // CancellationSignal). The result is null when that Method, its return
                            // type or the lookup is missing.
                            obj = returnType.getDeclaredMethod("beginTransaction", new Class[]{Integer.TYPE, SQLiteTransactionListener.class, Integer.TYPE, CancellationSignal.class});
                        }
                    }
                    return obj;
                } catch (Throwable unused5) {
                    return null;
                }
            case 23:
            case 24:
                return null;
            case 25:
                StaticProvidableCompositionLocal staticProvidableCompositionLocal = InspectionTablesKt.欞;
                return null;
            case 26:
                // Returns a fresh boxed System.nanoTime reading on every call.
                return Long.valueOf(System.nanoTime());
            case 27:
            case 28:
                return unit;
            default:
                // Builds a new Geocoder from the object returned by CoroutineUtils.defaultScope.
                Random random2 = AppBase.random;
                AppBase appContext = CoroutineUtils.defaultScope();
                return new Geocoder(appContext);
        }
    }

    public SwitchSupplier(int i) {
        this.kind = i;
    }
}
