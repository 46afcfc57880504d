/*
 * A Runnable with two modes chosen by kind. Kind 0 only submits a kind-1 copy of itself to the
 * owner's executor c. Any other kind reads the app's own package name and versionCode, builds an
 * fz0 from them, and waits up to five seconds on its queue d for an fh result. Anything other than
 * the placeholder result goes to the callback. Otherwise a new kind-0 task is scheduled through
 * owner.g with a growing delay, and after the third attempt the callback receives null.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.concurrent.TimeUnit;

public final class VersionCheckTask implements Runnable {
    public final byte kind;
    public final dramerex.iz0 owner;
    public final FetchCallback callback;

    public final int attempt;
    public final long delayMillis;

    public VersionCheckTask(dramerex.iz0 owner, FetchCallback callback, int attempt, long delayMillis, byte kind) {
        this.kind = kind;

        this.owner = owner;
        this.callback = callback;
        this.attempt = attempt;
        this.delayMillis = delayMillis;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                dramerex.iz0 v = this.owner;
                v.c.execute(new VersionCheckTask(v, this.callback, this.attempt, this.delayMillis, (byte)(0x1)));
                break;

            default:
                FetchCallback cb = this.callback;
                dramerex.iz0 instance = this.owner;
                Context ctx = instance.a;

                dramerex.fh result = null;
                try {
                    PackageInfo info = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
                    String name = ctx.getPackageName();
                    String version = Integer.toString(info.versionCode);

                    dramerex.fz0 fetcher = new dramerex.fz0(ctx, name, version);
                    try {
                        result = (dramerex.fh) fetcher.d.poll(5000L, TimeUnit.MILLISECONDS);
                    } catch(InterruptedException e) {}

                    // nothing arrived in time: use a placeholder result carrying 0x8000
                    if(result == null) {
                        MessageBuilder builder = dramerex.fh.D();
                        builder.setValue(32768L);

                        result = (dramerex.fh)builder.build();
                    }

                    // anything but the placeholder result is delivered
                    if(!result.B() || result.x() != 0x8000L) {
                        cb.onResult(result);
                        return;
                    }

                } catch(Throwable e) {}

                // retry up to the third attempt, then give up with null
                if(this.attempt < 3) {
                    int recursiveAttempt = this.attempt;
                    // The delay doubles the current one, except after attempt 1, which always
                    // waits 100 ms. For example: attempt 1 fails, attempt 2 runs after 100 ms,
                    // attempt 3 after 200 ms, and then the callback gets null.
                    long recursiveDelay = recursiveAttempt != 1 ? this.delayMillis * 2 : 100;

                    VersionCheckTask recursiveReplaced = new VersionCheckTask(instance, cb, recursiveAttempt + 1, recursiveDelay, (byte)(0));
                    // A delay of 0 or less runs the new kind-0 task at once on this thread, and
                    // that task still only hands the work to executor c.
                    if(recursiveDelay > 0L) {
                        instance.g.a(recursiveReplaced, recursiveDelay);
                    } else {
                        recursiveReplaced.run();
                    }
                } else {
                    cb.onResult(null);
                }
        }
    }
}
