/*
 * Stand-in for two private members of Crashlytics that the copies in CallbackDispatcher2 reach:
 * CrashlyticsNativeComponentDeferredProxy's constructor lambda (lambda$new$0: the deferred native
 * component arrived, keep it) and CrashlyticsRegistrar.buildCrashlytics (the component factory).
 * Both act on the library's own objects, through reflection on their private members.
 */
package unnamed;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.crashlytics.CrashlyticsRegistrar;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.inject.Provider;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicReference;

public final class CrashlyticsPrivates {
    private CrashlyticsPrivates() {
    }

    /** lambda$new$0: logs the arrival and stores the provided native component as the available one. */
    @SuppressWarnings("unchecked")
    public static void nativeComponentAvailable(CrashlyticsNativeComponentDeferredProxy proxy, Provider provider) {
        Logger.getLogger().d("Crashlytics native component now available.");
        try {
            Field field = CrashlyticsNativeComponentDeferredProxy.class.getDeclaredField("availableNativeComponent");
            field.setAccessible(true);
            ((AtomicReference) field.get(proxy)).set(provider.get());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** buildCrashlytics(container): the FirebaseCrashlytics instance the registrar's component creates. */
    public static Object buildCrashlytics(CrashlyticsRegistrar registrar, ComponentContainer container) {
        try {
            Method method = CrashlyticsRegistrar.class.getDeclaredMethod("buildCrashlytics", ComponentContainer.class);
            method.setAccessible(true);
            return method.invoke(registrar, container);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
