/*
 * A HandlerRunner built on the given Handler, adding nothing of its own.
 */
package unnamed;

import android.os.Handler;

public final class MainHandlerRunner extends HandlerRunner {

    public MainHandlerRunner(Handler handler) {
        super(handler);
    }
}
