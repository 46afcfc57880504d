package unnamed;

import com.lorsaza.gphone.base.coroutines.blCoroutineExceptionHandler;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public abstract class ExceptionHandlerRegistry {
    public static final Collection exceptionHandlers;

    static {
        Iterator iterator;
        try {
            iterator = Arrays.asList(new ExceptionHandler[]{new blCoroutineExceptionHandler(), new DefaultExceptionHandler()}).iterator();
        } catch (Throwable th) {
            // Any failure while building the handler instances is rethrown as
            // ServiceConfigurationError, the error type service loading uses for provider
            // failures.
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
        ServiceIterator serviceIterator = new ServiceIterator(2, iterator);
        exceptionHandlers = (Collection) LazyHelper.create(new CollectionSupplier(serviceIterator));
    }
}
