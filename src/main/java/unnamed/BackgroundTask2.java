package unnamed;

import androidx.work.Configuration;
import androidx.work.impl.Scheduler;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkGenerationalId;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;

import java.util.Iterator;
import java.util.List;

// One runnable shared by several tasks; kind selects which one runs.
public final class BackgroundTask2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Argument types depend on kind, and run casts them per case, so a wrong type fails with
     * ClassCastException only when run executes, not here.
     */
    public BackgroundTask2(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    @Override
    public final void run() {
        // Every case returns, and any kind other than 0 or 1, including negatives, takes the
        // metadata branch.
        switch (this.kind) {
            case 0:
                DefaultScheduler defaultScheduler = (DefaultScheduler) this.first;
                TransportContext transportContext = (TransportContext) this.second;
                TransportScheduleCallback transportScheduleCallback = (TransportScheduleCallback) this.third;
                EventInternal eventInternal = (EventInternal) this.fourth;
                // The library's own schedule lambda reads DefaultScheduler's private backend
                // registry and event store; its public entry point runs the same steps and calls
                // the callback exactly once.
                defaultScheduler.schedule(transportContext, eventInternal, transportScheduleCallback);
                return;
            case 1:
                List list = (List) this.first;
                WorkGenerationalId workGenerationalId = (WorkGenerationalId) this.second;
                Configuration configuration = (Configuration) this.third;
                WorkDatabase workDatabase = (WorkDatabase) this.fourth;
                Iterator it = list.iterator();
                // Every scheduler in the list cancels the id's work spec before Schedulers.schedule
                // runs over the same list.
                while (it.hasNext()) {
                    ((Scheduler) it.next()).cancel(workGenerationalId.getWorkSpecId());
                }
                Schedulers.schedule(configuration, workDatabase, list);
                return;
            default:
                // The library writes the session's keys and rollouts in a private lambda that
                // setNewSession queues; the public call starts the same write.
                ((UserMetadata) this.first).setNewSession((String) this.second);
                return;
        }
    }
}
