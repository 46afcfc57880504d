package unnamed;

import java.security.GeneralSecurityException;

public interface ErrorLogger {
    ErrorLogger withCause(Throwable cause);

    void log(String message, Object[] args);

    ErrorLogger clearCause();

    // static throw helpers (moved from the ErrorLogger.2.java copy, which stays out of the build)
    static void throwSecurityException(final Object o, final String s) {
        throw ErrorLogger.<RuntimeException>sneakyThrow(new GeneralSecurityException(new StringBuilder(s).append(o).toString()));
    }

    static RuntimeException wrapAndThrow(final Throwable t) {
        throw new RuntimeException(t);
    }

    static void throwIllegalState(final Object o, final String s) {
        throw new IllegalStateException(new StringBuilder(s).append(o).toString());
    }

    // Lottie's warning log (the copied LottieDrawable branches report through it)
    static void warn(final String message) {
        com.airbnb.lottie.utils.Logger.warning(message);
    }

    static void throwUnsupported(final String s) {
        throw new UnsupportedOperationException(s);
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
