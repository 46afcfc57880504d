/*
 * Shows found apps in a RecyclerView. Each row gets an icon and a name from a PseudoAppObj in
 * apps. A tap launches the app and a long press opens its options window, but both gestures must
 * first pass checkLicense, which can refuse them and show the purchase dialog instead. A row is
 * mapped back to its app through its holder's position. Stable row ids come from each app's cached
 * lastUsedTime.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.uninstaller.AppOpts.AppOpts2Wnd;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.comm.PseudoAppObj;
import com.lorsaza.gphone.uninstaller.widget41.FindApps.FindAppsFrg;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import java.util.ArrayList;

/* RecyclerView adapter for the "find apps" list */
public final class FindAppsAdapter extends RecyclerView.Adapter
	implements View.OnClickListener, View.OnLongClickListener {
	public final FindAppsFrg frag;
	public final PackageManager packageManager;
	public final LayoutInflater inflater;
	/**
	 * Backing list of PseudoAppObj. Every index lookup is bounds-checked, so a stale position
	 * yields null instead of an exception.
	 */
	public final ArrayList apps;

	public FindAppsAdapter(final FindAppsFrg fragment, final Context context) {
		super();
		frag = fragment;
		inflater = LayoutInflater.from(context);
		packageManager = context.getApplicationContext().getPackageManager();
		apps = new ArrayList();
		// Stable ids require getItemId to give each row a lasting id, and that id is taken from
		// lastUsedTime.
		setHasStableIds(true);
	}

	public final boolean checkLicense() {
		// Without an attached activity neither the dialog nor the action can run, so the gesture
		// is refused.
		final FragmentActivity activity = frag.鼘();
		if (activity == null) {
			return false;
		}
		final AdGate adState = AdGate.INSTANCE;
		// The gesture is blocked only while AdGate is active for this activity and its unlocked
		// flag is still false.
		if (adState.isActive(activity) && !adState.unlocked.get()) {
			PrefWnd.showPurchaseDialog(activity);
			return false;
		}
		return true;
	}

	public final PseudoAppObj getAppForView(final View view) {
		// A view whose holder is not an AppViewHolder, or whose position falls outside apps, gives
		// null.
		RecyclerView.ViewHolder holder = FindAppsFrg.getRecyclerView(frag).韇(view);
		final int position;
		if (holder instanceof AppViewHolder) {
			position = ((AppViewHolder) holder).孌();
			if (position >= 0 && position < apps.size()) {
				return getApp(position);
			}
		}
		return null;
	}

	public final PseudoAppObj getApp(final int position) {
		return (position >= 0 && position < apps.size()) ? (PseudoAppObj) apps.get(position) : null;
	}

	@Override
	public final void onClick(final View view) {
		if (checkLicense()) {
			final PseudoAppObj app = getAppForView(view);
			if (app != null) {
				UsageDb.launchApp(frag.鱌(), app.packageName);
			}
		}
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent,
		final int viewType) {
		final View convertView = inflater.inflate(R.layout.find_apps_list_item, parent, false);
		final AppViewHolder holder = new AppViewHolder(convertView);
		convertView.setOnClickListener(this);
		convertView.setOnLongClickListener(this);
		return holder;
	}

	@Override
	public final boolean onLongClick(final View view) {
		if (!checkLicense()) {
			// Returning false leaves the long press unconsumed when the gate refuses it.
			return false;
		}
		final PseudoAppObj app = getAppForView(view);
		if (app != null) {
			AppOpts2Wnd.launchFromPackage(frag.鱌(), app.packageName, app.appName, view, false);
		}
		return true;
	}

	@Override
	public final void onBindViewHolder(final RecyclerView.ViewHolder rawHolder,
		final int position) {
		AppViewHolder holder = (AppViewHolder) rawHolder;
		PseudoAppObj app = getApp(position);
		if (app != null) {
			((IconLoader) frag.iconLoader.getValue()).loadIcon(app.packageName, holder.iconView, packageManager);
			holder.titleView.setText(app.appName);
		}
	}

	@Override
	public final int getItemCount() {
		return apps.size();
	}

	@Override
	public final long getItemId(final int position) {
		final PseudoAppObj app = getApp(position);
		if (app != null) {
			// Filled lazily from DateSizeUtils.parseCachedLong of the package name and cached on
			// the app, so later calls reuse it.
			Long result = app.lastUsedTime;
			if (result == null) {
				synchronized (app) {
					result = DateSizeUtils.parseCachedLong(app.packageName);
					app.lastUsedTime = result;
				}
			}
			return result;
		}
		return 0;
	}
}
