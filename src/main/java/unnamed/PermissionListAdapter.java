/*
 * RecyclerView adapter backed by the host fragment's permissionItems list. Each row shows the
 * permission's label, its subtitle and a status icon whose color depends on the grant state.
 * Clicking a row builds a PermissionRequest through the host and starts it. Theme flags are read
 * once in the constructor and choose the layout and the color shades. Item ids come from the
 * permission string, so they stay stable.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.uninstaller.R;
import com.google.android.material.resources.MaterialAttributes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Adapter for a list of permissions and their grant state.
 */
public final class PermissionListAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public final boolean compact;
    public final Context context;
    public final LayoutInflater inflater;
    public final boolean material3;
    public final PermissionListFrg host;

    public PermissionListAdapter(PermissionListFrg host, Context context) {
        super();
        this.host = host;
        this.context = context;
        // Chooses the A400 color shades when true and the 700 shades otherwise.
        this.compact = ThemeUtils.isCompact(context);
        // Chooses the Material 3 layout; if the theme does not define the attribute, this defaults
        // to false.
        this.material3 = MaterialAttributes.鐼(context.getTheme(), R.attr.isMaterial3Theme, false);
        this.inflater = LayoutInflater.from(context);
        // Stable ids rely on getItemId returning the same value for the same permission across
        // updates.
        setHasStableIds(true);
    }

    @Override
    public final long getItemId(int i) {
        LogEntry logEntry = getItem(i);
        // Positions with no item map to id 0.
        return logEntry != null ? DateSizeUtils.parseCachedLong(logEntry.permission) : 0L;
    }

    public final LogEntry getItem(int p0) {
        List items = this.host.permissionItems;
        if (items == null) {
            items = null;
        }
        // Returns null for negative positions and positions past the end, so callers must handle
        // null.
        if (p0 < 0 || p0 >= items.size()) {
            return null;
        }
        return (LogEntry) items.get(p0);
    }

    @Override
    public final int getItemCount() {
        List items = this.host.permissionItems;
        if (items == null) {
            items = null;
        }
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutResId = this.material3
                ? R.layout.gab_m3__permission_list_item2
                : R.layout.gab__permission_list_item2;
        return new PermissionViewHolder(this.inflater.inflate(layoutResId, parent, false), this);
    }

    @Override
    public final void onClick(View v) {
        ActivityTokenHelper companion = PermissionListFrg.Companion;
        PermissionListFrg host = this.host;
        RecyclerView listView = host.getListView();
        // Finds the list child that holds the clicked view. If there is none, the position stays
        // -1 and the click does nothing.
        View childView = listView.欘(v);
        RecyclerView.ViewHolder childViewHolder = childView != null ? listView.ఢ(childView) : null;
        int position = childViewHolder != null ? childViewHolder.孌() : -1;
        if (position >= 0) {
            LogEntry logEntry = getItem(position);
            if (logEntry != null) {
                Context context = host.requireContext();
                String permission = logEntry.permission;
                ArrayList list = ArrayUtils.asList(new String[]{permission});
                boolean coarseAdded = false;
                // On API 31 and above, a fine location request also asks for coarse location, and
                // coarseAdded records that this was added.
                if (UsageHistoryUtil.isAtLeastApi31(context) && permission.equals("android.permission.ACCESS_FINE_LOCATION")) {
                    list.add("android.permission.ACCESS_COARSE_LOCATION");
                    coarseAdded = true;
                }
                ArrayMap arrayMap = host.permissionMap;
                String[] strArr = (String[]) list.toArray(new String[0]);
                PermissionRequest permissionRequestCreate = PermissionRequest.create(host, 255, false, arrayMap, (String[]) Arrays.copyOf(strArr, strArr.length));
                if (coarseAdded && UsageHistoryUtil.isApi31()) {
                    // Partial location is turned off only when coarse location was added and
                    // isApi31 holds.
                    permissionRequestCreate.partialLocationEnabled = false;
                }
                // The request is stored on the host and requestFinished is reset before proceed,
                // so the host already sees a pending request when results come back.
                host.permissionRequest = permissionRequestCreate;
                host.requestFinished = false;
                permissionRequestCreate.proceed();
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PermissionViewHolder viewHolder = (PermissionViewHolder) holder;
        TextView textView = viewHolder.labelView;
        TextView textView2 = viewHolder.descriptionView;
        LogEntry logEntry = getItem(position);
        if (logEntry == null) {
            return;
        }
        String permission = logEntry.permission;
        Context context = this.context;
        textView.setText(DeviceUtils2.getPermissionLabel(context, permission));
        textView2.setText(logEntry.subtitle);
        // Hides the subtitle when it matches the label, so the same text is not shown twice.
        if (textView2.getText().equals(textView.getText())) {
            textView2.setVisibility(8);
        } else {
            textView2.setVisibility(0);
        }
        boolean zHasAllPermissions = DeviceUtils2.hasAllPermissions(context, permission);
        boolean clickable;
        // A row is clickable only when the permission is not fully granted. Background location
        // also needs fine or coarse location granted first; with neither granted it is not
        // clickable.
        if (!zHasAllPermissions && (!permission.equals("android.permission.ACCESS_BACKGROUND_LOCATION") || DeviceUtils2.countGrantedPermissions(context, "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION") != 0)) {
            clickable = true;
        } else {
            clickable = false;
        }
        viewHolder.itemView.setClickable(clickable);
        // 0 is View.VISIBLE and 8 is View.GONE, so the indicator shows only on clickable rows.
        viewHolder.clickIndicator.setVisibility(clickable ? 0 : 8);
        ImageView imageView = viewHolder.statusIcon;
        imageView.setImageResource(zHasAllPermissions ? R.drawable.gab_action_check : R.drawable.gab_action_info);
        Resources resources = context.getResources();
        boolean warning = logEntry.warning;
        // Granted permissions get green. Otherwise a warning gets amber and anything else gets
        // red, with compact picking A400 and non-compact picking 700. For example, a non-compact
        // row that is not granted and has a warning gets amber_700.
        int color = resources.getColor(zHasAllPermissions ? this.compact ? R.color.bl_material_green_a400 : R.color.bl_material_green_700 : this.compact ? warning ? R.color.bl_material_amber_a400 : R.color.bl_material_red_a400 : warning ? R.color.bl_material_amber_700 : R.color.bl_material_red_700, null);
        ThreadLocal threadLocal = ResourcesCompat.欞;
        // SRC_IN tints only the icon's opaque pixels with the chosen color.
        imageView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
}
