/*
 * Attaches a second failure to the one that is thrown, as kotlin's Throwable.addSuppressed does
 * (PermissionChecker.moveFile keeps the first move's failure on the retry's; LoaderUtils).
 */
package unnamed;

public final class ExceptionHelper {
    private ExceptionHelper() {
    }

    public static void addSuppressed(Throwable thrown, Throwable suppressed) {
        kotlin.ExceptionsKt.addSuppressed(thrown, suppressed);
    }

    public static void attach(Throwable thrown, Throwable attached) {
        kotlin.ExceptionsKt.addSuppressed(thrown, attached);
    }
}
