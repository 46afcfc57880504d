/*
 * Android Handler whose behaviour depends on mode: mode 0 watches a task queue on the main looper,
 * mode 1 delivers queued local broadcasts to registered receivers, and other modes only inspect a
 * HandlerOwner target. The payload object is cast to the type each mode expects, so pairing a
 * payload with the wrong mode fails with ClassCastException once a message arrives. The switch
 * arms use arrow syntax, so one mode never falls through into another.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;

public final class EventHandler extends Handler {
    public static EventHandler instance;

    public final Object payload;
    public final byte mode;

    public EventHandler() {
        // The no-argument form always runs on the main looper in mode 0, with a fresh empty
        // LinkedBlockingQueue as payload.
        super(Looper.getMainLooper());
        this.mode = 0;
        payload = new LinkedBlockingQueue<>();
    }

    public EventHandler(Object payload, Looper looper, byte mode) {
        super(looper);
        this.mode = mode;
        this.payload = payload;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (mode) {
            case 0 -> {
                // Messages that carry an object are reported rather than dispatched; unknown what
                // codes go to the base Handler.
                if (msg.obj == null) {
                    switch (msg.what) {
                        case -1040157475:
                            throw null;
                        case -1040155167:
                            throw null;
                        case 794631:
                            // For this code a non-empty queue has its head read and
                            // ErrorReporter.report called; an empty queue does nothing.
                            LinkedBlockingQueue<?> tasks = (LinkedBlockingQueue<?>) payload;
                            if (!tasks.isEmpty()) {
                                tasks.peek().getClass();
                                ErrorReporter.report();
                            }
                            break;
                        default:
                            super.handleMessage(msg);
                            break;
                    }
                } else {
                    ErrorReporter.report();
                }
            }
            case 1 -> {
                if (msg.what == 1) {
                    final SyncService localMgr = (SyncService) payload;
                    while (true) {
                        final TaggedHolder3[] broadcasts;
                        int N;
                        // Snapshots and clears the pending list under the service lock, then
                        // dispatches outside it, so receivers can queue more broadcasts without
                        // blocking on the lock. The loop repeats until a snapshot is empty.
                        synchronized (localMgr.lock) {
                            N = localMgr.pendingBroadcasts.size();
                            if (N <= 0) {
                                break;
                            }
                            broadcasts = new TaggedHolder3[N];
                            localMgr.pendingBroadcasts.toArray(broadcasts);
                            localMgr.pendingBroadcasts.clear();
                        }
                        for (int i = 0; i < N; i++) {
                            final TaggedHolder3 holder = broadcasts[i];
                            final int size = ((ArrayList<?>) holder.secondary).size();
                            for (int j = 0; j < size; j++) {
                                final ReceiverRecord receiverHolder = (ReceiverRecord) ((ArrayList<?>) holder.secondary).get(j);
                                // Receivers unregistered after the broadcast was queued are
                                // skipped.
                                if (!receiverHolder.unregistered) {
                                    receiverHolder.receiver.onReceive(localMgr.appContext, (Intent) holder.primary);
                                }
                            }
                        }
                    }
                    return;
                }
                super.handleMessage(msg);
            }
            default -> {
                if (msg.what == 1) {
                    ((HandlerOwner) payload).target.getClass();
                }
            }
        }
    }
}
