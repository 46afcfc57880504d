/*
 * ContentObserverSync's twin for a Refresher model (TimeRangeViewModel2): observe(owner) ties it to
 * a lifecycle; while created it watches the data URIs its flags leave on (the same bits as
 * ContentObserverSync: a cleared bit 2 = usage, 4 = checky, 8 = activity log, 16 = high usage,
 * 32 = high category usage, 64 = packages, 128 = places). A change reloads the model at once when
 * the owner is resumed, else once on its next resume.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;

public class BeginTimeListener implements DefaultLifecycleObserver {
    public final Refresher owner;
    public final ArrayList<Uri> uris = new ArrayList<>();
    public boolean resumed;
    public boolean pendingUpdate;
    public final ContentObserver observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange) {
            if (resumed) {
                owner.refresh();
            } else {
                pendingUpdate = true;
            }
        }
    };

    public BeginTimeListener(Refresher owner, int flags) {
        this.owner = owner;
        if ((flags & 2) == 0) uris.add(UsageContract.USAGE_URI);
        if ((flags & 4) == 0) uris.add(CheckyContract.CONTENT_URI);
        if ((flags & 8) == 0) uris.add(ActivityHistoryProvider.ACT_URI);
        if ((flags & 16) == 0) uris.add(HighUsageContract.CONTENT_URI);
        if ((flags & 32) == 0) uris.add(HighCategoryUsageContract.CONTENT_URI);
        if ((flags & 64) == 0) uris.add(UninstallerContract.PACKAGE_URI);
        if ((flags & 128) == 0) uris.add(PlaceColumns.CONTENT_URI);
    }

    /** observe(owner) under the name HistoryCard uses. */
    public final void attach(LifecycleOwner lifecycleOwner) {
        observe(lifecycleOwner);
    }

    public final void observe(LifecycleOwner lifecycleOwner) {
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    @Override
    public void onCreate(LifecycleOwner lifecycleOwner) {
        ContentResolver resolver = owner.appContext.getContentResolver();
        for (Uri uri : uris) {
            resolver.registerContentObserver(uri, false, observer);
        }
    }

    @Override
    public void onDestroy(LifecycleOwner lifecycleOwner) {
        if (!uris.isEmpty()) {
            owner.appContext.getContentResolver().unregisterContentObserver(observer);
        }
    }

    @Override
    public void onResume(LifecycleOwner lifecycleOwner) {
        resumed = true;
        if (pendingUpdate) {
            pendingUpdate = false;
            owner.refresh();
        }
    }

    @Override
    public void onPause(LifecycleOwner lifecycleOwner) {
        resumed = false;
    }
}
