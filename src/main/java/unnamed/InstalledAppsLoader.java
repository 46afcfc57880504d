/*
 * Background loader that takes a set of package names and picks those whose cached AppObj in
 * AppRepository has a negative appSize, then hands the picked names to loadingState. Cancelling or
 * abandoning sets loadingState's shared AtomicBoolean flag.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.lorsaza.gphone.uninstaller.AppList.AppObj;

import java.util.Collection;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class InstalledAppsLoader extends BundleLoader {
    public final AppRepository cache = AppRepository.getInstance();
    public final Set packageNames = new ListenerSet(null).createSet();
    public final LoadingState loadingState;
    public InstalledAppsLoader(Context ctx, Bundle args, Set packages) {
        super(ctx, args);
        ((BackedSet) this.packageNames).addAll(packages);
        this.loadingState = new LoadingState(this, ctx);
    }

    public final void onCanceled(Object result) {
        AtomicBoolean flag = (AtomicBoolean) this.loadingState.flag;
        flag.set(true);
    }

    /**
     * Always returns TRUE; the work is published only when at least one requested package matched.
     */
    public final Object loadInBackground2() {
        Boolean ret = Boolean.TRUE;
        Set names = this.packageNames;

        if (names != null && names.size() != 0) {
            AppRepository repository = this.cache;
            Set wanted = this.packageNames;
            Set pkgs;
            // Holds repository.lock for the whole scan of repository.apps.
            synchronized(repository.lock) {
                ListenerSet pkgColl = new ListenerSet(wanted.size());
                for (AppObj app : (Collection<AppObj>) repository.apps.values()) {
                    // Null entries and entries with an appSize of zero or more are skipped.
                    if (app != null && app.appSize < 0L) {
                        String pkg = app.packageName;
                        if (wanted.contains(pkg)) {
                            pkgColl.add(pkg);
                        }
                    }
                }
                pkgs = pkgColl.build();
            }
            // An empty result is not published.
            if (((BackedSet) pkgs).backing.size != 0) {
                this.loadingState.publish(pkgs);
                return ret;
            }
        }
        return ret;
    }

    public final void onAbandon() {
        super.onAbandon();
        AtomicBoolean flag = (AtomicBoolean) this.loadingState.flag;
        flag.set(true);
    }
}
