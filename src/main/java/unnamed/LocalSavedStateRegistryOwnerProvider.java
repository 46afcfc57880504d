/*
 * Resolves the CompositionLocal stored in localSavedStateRegistryOwner once, when the class
 * initializes. It loads the Compose UI locals class through the SavedStateRegistryOwner class
 * loader and calls its getLocalSavedStateRegistryOwner accessor reflectively. If that accessor
 * carries kotlin.Deprecated, returns something that is not a CompositionLocal, or any step throws,
 * a new static CompositionLocal with a FactoryProducer default is created instead.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

public abstract class LocalSavedStateRegistryOwnerProvider {
    public static final androidx.compose.runtime.CompositionLocal localSavedStateRegistryOwner;

    static {
        Object localSavedStateRegistryOwner2;
        try {
            Method declaredMethod = androidx.savedstate.SavedStateRegistryOwner.class.getClassLoader().loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt").getMethod("getLocalSavedStateRegistryOwner", new Class[0]);
            Annotation[] annotations = declaredMethod.getAnnotations();
            int length = annotations.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    // This runs only after every annotation was scanned without finding
                    // Deprecated; the null receiver means a static method is invoked.
                    localSavedStateRegistryOwner2 = declaredMethod.invoke(null, new Object[0]);
                    if (!(localSavedStateRegistryOwner2 instanceof androidx.compose.runtime.CompositionLocal)) {
                        localSavedStateRegistryOwner2 = null;
                    }
                    break;
                } else if (annotations[i] instanceof kotlin.Deprecated) {
                    // A marked accessor is not used.
                    localSavedStateRegistryOwner2 = null;
                    break;
                } else {
                    i++;
                }
            }
        } catch (Throwable th) {
            // Any Throwable, such as a missing class or method, is wrapped as a Result failure,
            // and the next step turns that failure into null.
            localSavedStateRegistryOwner2 = kotlin.ResultKt.createFailure(th);
        }
        androidx.compose.runtime.CompositionLocal hgwVar = (androidx.compose.runtime.CompositionLocal) (localSavedStateRegistryOwner2 instanceof kotlin.Result.Failure ? null : localSavedStateRegistryOwner2);
        if (hgwVar == null) {
            hgwVar = androidx.compose.runtime.CompositionLocalKt.staticCompositionLocalOf(new FactoryProducer((byte) 20));
        }
        localSavedStateRegistryOwner = hgwVar;
    }
}
