package unnamed;

import com.lorsaza.gphone.base.coroutines.blCoroutineExceptionHandler;

import java.util.Arrays;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;
import java.util.Collection;
import java.util.ServiceConfigurationError;

public abstract class ExceptionHandlerRegistry {
    public static final Collection exceptionHandlers;

    static {
        // The two registered coroutine exception handlers: the app's own and kotlinx's Android
        // pre-handler (what ServiceLoader would find).
        try {
            exceptionHandlers = Arrays.asList(new CoroutineExceptionHandler[]{new blCoroutineExceptionHandler(), new AndroidExceptionPreHandler()});
        } catch (Throwable th) {
            // Any failure while building the handler instances is rethrown as
            // ServiceConfigurationError, the error type service loading uses for provider
            // failures.
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
    }
}
