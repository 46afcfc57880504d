/*
 * Critical section, run through SynchronizationGuard, that performs one of two event-store
 * operations for a TransportContext, selected by kind. Both cast the uploader's 鐼 field to
 * SQLiteEventStore.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.gtd;
import com.google.android.datatransport.runtime.scheduling.persistence.gyz;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class UploadCriticalSection implements SynchronizationGuard.CriticalSection {

	public final Uploader uploader;
	public final TransportContext context;
	public final int kind;

	public UploadCriticalSection(Uploader uploader, TransportContext transportContext, int kind) {
		this.kind = kind;
		this.uploader = uploader;
		this.context = transportContext;
	}

	@Override
	public final Object execute() {
	    switch (this.kind) {
	        case 0:
	            SQLiteEventStore sQLiteEventStore = (SQLiteEventStore) this.uploader.鐼;
	            SQLiteDatabase database = sQLiteEventStore.孌();
	            // The transaction commits only when setTransactionSuccessful is reached. An
	            // exception in the lookup or the query makes endTransaction roll it back.
	            database.beginTransaction();
	            Boolean result;
	            try {
	                Long l = SQLiteEventStore.鐼(database, this.context);
	                // A null id from SQLiteEventStore.鐼 yields FALSE without a query. Otherwise
	                // the id is bound as context_id in a LIMIT 1 query, whose cursor passes
	                // through ي with a gtd(1) mapper.
	                if (l == null) {
	                    result = Boolean.FALSE;
	                } else {
	                    Cursor cursor = sQLiteEventStore.孌().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{l.toString()});
	                    gtd mapper = new gtd(1);
	                    result = (Boolean) SQLiteEventStore.ي(cursor, mapper);
	                }
	                database.setTransactionSuccessful();
	            } finally {
	                database.endTransaction();
	            }
	            if (result != null) {
	                return result;
	            }
	            throw null;
	        default:
	            SQLiteEventStore sQLiteEventStore2 = (SQLiteEventStore) this.uploader.鐼;
	            if (sQLiteEventStore2 != null) {
	                TransportContext transportContext = this.context;
	                // A gyz built from the store, this context and argument 1 is passed to the
	                // store's న method, and the result is returned as an Iterable.
	                gyz query = new gyz(sQLiteEventStore2, transportContext, 1);
	                return (Iterable) sQLiteEventStore2.న(query);
	            }
	            throw null;
	    }
	}
}
