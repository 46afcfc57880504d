/*
 * Creates a Handler whose messages are asynchronous, so sync barriers on its looper do not hold
 * them back. From API 28 it calls Handler.createAsync by reflection. On earlier versions it looks
 * up the hidden (Looper, Callback, boolean) constructor and falls back to a plain Handler when
 * that constructor is absent. Reflection errors are rethrown unchecked.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public abstract class AsyncHandlers {
    private static volatile Choreographer choreographer;
    public static final int ZERO = 0;


    public static final Handler createHandler(Looper looper) {
        try {
            if (Build.VERSION.SDK_INT >= 28) {
                Method createAsync = Handler.class.getDeclaredMethod("createAsync", Looper.class);
                return (Handler)createAsync.invoke(null, looper);
            } else {
                Constructor<Handler> constructor;
                try {
                    constructor = Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE);
                } catch (NoSuchMethodException e) {
                    // Without that constructor the result is an ordinary synchronous handler.
                    return new Handler(looper);
                }

                return constructor.newInstance(looper, null, true);
            }
        } catch (Throwable thrown) {
            throw AsyncHandlers.<RuntimeException>sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        Object holder;
        try {
            // A failure building the main-looper handler is kept as a ResultFailure instead of
            // breaking class initialization.
            holder = new HandlerHolder(createHandler(Looper.getMainLooper()), false);
        } catch (Throwable e) {
            holder = new ResultFailure(e);
        }
        HandlerHolder mainHolder = (HandlerHolder) (holder instanceof ResultFailure ? null : holder);
    }
}
