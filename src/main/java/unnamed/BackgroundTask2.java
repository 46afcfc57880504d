package unnamed;

import androidx.work.Configuration;
import androidx.work.impl.Scheduler;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkGenerationalId;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.backends.TransportBackend;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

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
                Logger logger = DefaultScheduler.న;
                Logger logger2 = DefaultScheduler.న;
                try {
                    TransportBackend backend = defaultScheduler.鐼.欞(transportContext.孌());
                    // An unregistered backend is reported through the callback rather than thrown,
                    // so the callback is called exactly once on every path.
                    if (backend == null) {
                        String format = String.format("Transport backend '%s' is not registered", transportContext.孌());
                        logger2.warning(format);
                        transportScheduleCallback.欞(new IllegalArgumentException(format));
                    } else {
                        ((SQLiteEventStore) defaultScheduler.鷖).韡(new FutureTask(defaultScheduler, transportContext, backend.孌(eventInternal), 4));
                        // Null tells the callback the event was queued without error.
                        transportScheduleCallback.欞(null);
                    }
                    return;
                } catch (Exception e) {
                    logger2.warning("Error scheduling event " + e.getMessage());
                    transportScheduleCallback.欞(e);
                    return;
                }
            case 1:
                List list = (List) this.first;
                WorkGenerationalId workGenerationalId = (WorkGenerationalId) this.second;
                Configuration configuration = (Configuration) this.third;
                WorkDatabase workDatabase = (WorkDatabase) this.fourth;
                int i = Schedulers.欞;
                Iterator it = list.iterator();
                // Every scheduler in the list is called with the id's 欞 field before Schedulers.孌
                // runs over the same list.
                while (it.hasNext()) {
                    ((Scheduler) it.next()).鷖(workGenerationalId.欞);
                }
                Schedulers.孌(configuration, workDatabase, list);
                return;
            default:
                UserMetadata.鐼((UserMetadata) this.first, (String) this.second, (Map) this.third, (List) this.fourth);
                return;
        }
    }
}
