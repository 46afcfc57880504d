/*
 * When j63.i holds a Handler, posts j63.j on it at once and j63.k 200 ms later; otherwise does
 * nothing.
 */
package unnamed;

import dramerex.j63;

import android.os.Handler;

public final class HandlerPostTask implements Runnable {
    @Override
    public final void run() {
        Handler handler = j63.i;
        if (handler != null) {
            handler.post(j63.j);
            j63.i.postDelayed(j63.k, 200L);
        }
    }
}
