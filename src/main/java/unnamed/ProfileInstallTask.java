/*
 * Runs a ProfileInstaller step in two stages chosen by kind. A kind 0 task builds a one-thread
 * pool and queues a new kind 1 task on it. Any other kind calls ProfileInstaller.孌 with the
 * context, an InlineExecutor and ProfileInstaller.欞. Posting a kind 0 task therefore keeps the
 * installer call off the caller's thread.
 */
package unnamed;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ProfileInstallTask implements Runnable {
    public final int kind;
    public final Context context;

    public ProfileInstallTask(Context ctx, int type) {
        kind = type;
        context = ctx;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Hands the profile write over to a single background thread.
                ThreadPoolExecutor tpe =
                        new ThreadPoolExecutor(0, 1,
                                0L, TimeUnit.MILLISECONDS,
                                new LinkedBlockingQueue<Runnable>());

                Runnable r = new ProfileInstallTask(context, 1);
                tpe.execute(r);
                break;
            default:
                // On the pool thread this runs directly, and the InlineExecutor keeps any work it
                // is handed on that same thread.
                ProfileInstaller.孌(context, new InlineExecutor(0), ProfileInstaller.欞, false);
                break;
        }
    }
}
