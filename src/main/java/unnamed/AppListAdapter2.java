/*
 * RecyclerView adapter with two layouts, chosen by which constructor ran and stored in kind. Kind
 * 0 shows a fixed string array as rows and, on tap, passes the tapped string to a StringCallback.
 * Kind 1 reads the current app list from the fragment's viewState.appsData each time it counts,
 * binds or handles a click. It loads each app's icon through a NoIconBitmapCache with the
 * PackageManager and opens the app options window on tap. The adapter is the click listener for
 * every row it creates, and target, owner and data hold different types in each kind.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.uninstaller.AppList.AppObj;
import com.lorsaza.gphone.uninstaller.AppOpts.AppOpts2Wnd;

import java.util.List;

public final class AppListAdapter2 extends BaseListAdapter implements View.OnClickListener
{
    /**
     * Holds a RecyclerView in kind 0 and a PackageManager in kind 1.
     */
    public final Object target;
    public final byte kind;
    public final Object owner;
    public final LayoutInflater inflater;
    /**
     * Holds a String array in kind 0 and a NoIconBitmapCache in kind 1.
     */
    public final Object data;

    /**
     * Builds kind 1. The owner fragment's viewState supplies the list, and requireContext means
     * the second fragment must already be attached.
     */
    public AppListAdapter2(ItemListFragment owner, ItemListFragment fragment)
    {
        super();
        this.kind = 1;
        this.owner = owner;
        Context context = fragment.requireContext();
        this.inflater = LayoutInflater.from(context);
        this.target = context.getPackageManager();
        this.data = new NoIconBitmapCache(fragment);
        // Stable ids let the RecyclerView keep holders across list changes; in kind 1, getItemId
        // derives them from package names.
        this.setHasStableIds(true);
    }

    /**
     * Builds kind 0 around a fixed array. The RecyclerView is kept so that a clicked view can be
     * mapped back to its holder.
     */
    public AppListAdapter2(RecyclerView view, String[] data, StringCallback owner)
    {
        super();
        this.kind = 0;
        this.target = view;
        this.data = data;
        this.owner = owner;
        this.inflater = LayoutInflater.from(view.getContext());
        this.setHasStableIds(true);
    }

    @Override
    public final void onClick(View v)
    {
        byte kind = this.kind;
        Object owner = this.owner;
        switch (kind)
        {
            case 0:
            {
                RecyclerView recyclerView = (RecyclerView) this.target;
                // Maps the clicked row view to its holder; a null result means the view is not
                // attached to this list.
                RecyclerView.ViewHolder holder = recyclerView.findContainingViewHolder(v);
                if (holder == null)
                {
                    return;
                }

                int position = holder.getPosition();
                // Guards against a stale position, such as -1 for a row being removed, before the
                // array is indexed.
                if (position < 0 || position >= ((String[]) this.data).length)
                {
                    return;
                }

                StringCallback callback = (StringCallback) this.owner;
                String text = ((String[]) this.data)[position];
                callback.invoke(text);
                return;
            }

            default:
            {
                ItemListFragment fragment = (ItemListFragment) owner;
                RecyclerView recyclerView = fragment.recyclerView;
                ThumbnailViewHolder viewHolder = (ThumbnailViewHolder) recyclerView.findContainingViewHolder(v);
                if (viewHolder == null)
                {
                    return;
                }

                // The list is read at click time rather than captured, so the click acts on the
                // latest value in appsData. Null means nothing has been loaded yet.
                List items = (List) fragment
                        .viewState
                        .appsData
                        .getValue();
                if (items == null)
                {
                    return;
                }

                int position = viewHolder.getPosition();
                if (position < 0 || position >= items.size())
                {
                    return;
                }

                AppObj app = (AppObj) items.get(position);
                // Passes the icon view along with the package name and label; the final false is
                // forwarded unchanged.
                AppOpts2Wnd.launchByPackage(
                        fragment.requireActivity(),
                        app.packageName,
                        app.label,
                        viewHolder.iconView,
                        false
                );
                return;
            }
        }
    }

    @Override
    public long getItemId(int position)
    {
        switch (kind)
        {
            case 1:
            {
                List items = (List) ((ItemListFragment) owner).viewState.appsData.getValue();
                // The id is the package name's hashCode widened to long, so the same package keeps
                // the same id across reloads. Two different names can share a hash and therefore
                // an id.
                return items == null ? 0L : ((AppObj) items.get(position)).packageName.hashCode();
            }

            default:
                return super.getItemId(position);
        }
    }

    @Override
    public final int getItemCount()
    {
        switch (kind)
        {
            case 0:
                return ((String[]) data).length;

            default:
            {
                List list = (List) ((ItemListFragment) owner).viewState.appsData.getValue();
                // A null list counts as empty, so no rows are shown until data arrives.
                return list == null ? 0 : list.size();
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        byte kind = this.kind;
        LayoutInflater inflater = this.inflater;
        switch (kind)
        {
            case 0:
            {
                View view = inflater.inflate(
                        2131494406,
                        parent,
                        false
                );
                HeaderHolder holder = new HeaderHolder(view);
                // Every row forwards its taps to this adapter's onClick, which finds the position
                // again from the view.
                view.setOnClickListener(this);
                return holder;
            }

            default:
            {
                View view = inflater.inflate(
                        2131494421,
                        parent,
                        false
                );
                ThumbnailViewHolder holder = new ThumbnailViewHolder(view);
                view.setOnClickListener(this);
                return holder;
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        byte kind = this.kind;
        switch (kind)
        {
            case 0:
            {
                HeaderHolder headerHolder = (HeaderHolder) holder;
                headerHolder.textView.setText(((String[]) data)[position]);
                return;
            }

            default:
            {
                ThumbnailViewHolder viewHolder = (ThumbnailViewHolder) holder;
                ItemListFragment fragment = (ItemListFragment) owner;
                List items = (List) fragment.viewState.appsData.getValue();
                // Rebinding can come after the list shrank, so an out-of-range position leaves the
                // holder as it was.
                if (items == null || position < 0 || position >= items.size())
                {
                    return;
                }

                AppObj app = (AppObj) items.get(position);
                ((NoIconBitmapCache) data).loadIcon(app.packageName, viewHolder.iconView, (PackageManager) target);
                viewHolder.titleView.setText(app.label);
                Context context = fragment.requireContext();
                LocaleHelper.getCurrentLocale();
                String subtitle;
                // The subtitle depends on viewState.mode. Mode 2 shows the launch count followed
                // by the usage time in brackets. Mode 3 shows the total size. Any other mode shows
                // the usage time and appends the formatted launch count only when it is positive.
                // For example, with 5 launches mode 2 gives "#5 (" plus the formatted time plus
                // ")".
                if (fragment.viewState.mode == 2)
                {
                    subtitle = "#" + app.getLaunchCount() + " (" + DateUtil.formatElapsedSpan(context, app.getUsageTime(), 1, Integer.MAX_VALUE) + ")";
                }
                else if (fragment.viewState.mode == 3)
                {
                    subtitle = TextFormatUtils.formatFileSize(2, app.getTotalSize());
                }
                else
                {
                    subtitle = DateUtil.formatElapsedSpan(context, app.getUsageTime(), 1, Integer.MAX_VALUE);
                    int launchCount = app.getLaunchCount();
                    if (launchCount > 0)
                    {
                        subtitle = subtitle + " (" + CountFormatter.formatCount(launchCount) + ")";
                    }
                }

                viewHolder.subtitleView.setText(subtitle);
                return;
            }
        }
    }
}
