/*
 * Background loader that finds selected packages whose cached AppObj size is still negative and
 * passes them to AppInfoFetcher. The fetcher's stopRequested flag is cleared when loading starts
 * and set once a result is delivered. The result is always Boolean.TRUE.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.collection.MutableScatterSet;

import com.lorsaza.gphone.uninstaller.AppList.AppObj;

import java.util.Collection;
import java.util.Set;

/** @noinspection unchecked*/
public final class SelectedAppsLoader extends AsyncLoader {
	public final AppObjCache appStore;
	public final Set<String> selectedPackages;
	public final AppInfoFetcher loader;

	public SelectedAppsLoader(Context context, Bundle args, Set<String> packages) {
		super(context, args);
		appStore = AppObjCache.getInstance();
		// Copies the caller's packages, so later changes to the caller's set do not reach this
		// loader.
		selectedPackages = new MutableScatterSet<String>().asMutableSet();
		selectedPackages.addAll(packages);

		loader = new AppInfoFetcher(this, context);
	}

	@Override
	public final void onStartLoading() {
		super.onStartLoading();
		loader.stopRequested.set(false);
	}

	@Override
	public final Object loadInBackground() throws InterruptedException {
		if (selectedPackages == null || selectedPackages.size() == 0) {
			return Boolean.TRUE;
		}
		Set<String> missingApps;
		// The scan runs under the cache lock while the apps map is iterated; the fetch runs after
		// the lock is released, so the lock is not held during it.
		synchronized (appStore.lock) {
			// selected apps whose size is still negative
			MutableScatterSet<String> found = new MutableScatterSet<>(selectedPackages.size());
			for (AppObj app : (Collection<AppObj>) appStore.apps.values()) {
				if (app != null && app.size < 0L) {
					String pkg = app.packageName;
					if (selectedPackages.contains(pkg)) {
						found.add(pkg);
					}
				}
			}
			missingApps = found.asSet();
		}
		if (missingApps.size() != 0) {
			loader.fetch(missingApps);
		}
		return Boolean.TRUE;
	}

	@Override
	public final void deliverResult(Object result) {
		loader.stopRequested.set(true);
	}
}
