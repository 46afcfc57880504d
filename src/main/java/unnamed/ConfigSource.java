/*
 * A component's source object under the name ConfigSource: value is what it was built from (the
 * application or context: PromoProvider, AppComponentFactory, Dispatcher kind 10 read it; context is
 * that value when it is a Context), kind the tag some builders pass instead (SharedConfig: 10), and
 * the main thread's handler and executor (ValueObserver delivers its listeners' results through
 * executor, MainThreadExecutor mode 2 posts to handler).
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class ConfigSource implements ValueProvider {
    public final Object value;
    public final Object context;
    public final byte kind;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Executor executor = new Executor() {
        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    public ConfigSource(Object value) {
        this.value = value;
        this.context = value instanceof Context ? value : null;
        this.kind = 0;
    }

    public ConfigSource(byte kind) {
        this.value = null;
        this.context = null;
        this.kind = kind;
    }

    /** The Provider<Context> role (WebMessageBridge kind 21 reads the application context through get()). */
    @Override
    public Object getValue() {
        return value;
    }
}
