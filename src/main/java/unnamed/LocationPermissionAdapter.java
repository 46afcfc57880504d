/*
 * RecyclerView adapter that lists the permissions held by a PermissionFragment. Each row shows the
 * permission's label, its description and whether it is granted, and clicking a row starts a
 * permission request. Items come straight from the owner's permissions list, so the count, item
 * lookup and stable ids all follow that list. A click finds the row's position through the
 * RecyclerView, builds the request and hands it to the fragment, which keeps it as its pending
 * request.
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

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class LocationPermissionAdapter extends BaseListAdapter implements View.OnClickListener {
    public final Context context;
    public final boolean isDarkTheme;
    public final boolean isWideScreen;
    public final LayoutInflater inflater;
    public final PermissionFragment owner;

    public LocationPermissionAdapter(PermissionFragment owner, Context context) {
        super();
        this.owner = owner;
        this.context = context;
        this.isWideScreen = ThemeAttrs.isWideLayout(context);
        this.isDarkTheme = ThemeUtils.resolveBoolean(context.getTheme(), 2130969382, false);
        this.inflater = LayoutInflater.from(context);
        // Stable ids come from getItemId, which hashes the permission name.
        setHasStableIds(true);
    }

    @Override
    public void onClick(View view) {
        PermissionCheck check = PermissionFragment.CHECK;
        PermissionFragment permissionFragment = owner;
        RecyclerView recyclerView = permissionFragment.getRecyclerView();
        // Maps the clicked view to its row and then to its view holder; a view that is not in the
        // list leaves the position at -1, and the click is ignored.
        View guessChild = recyclerView.findContainingItemView(view);
        int position = -1;
        RecyclerView.ViewHolder viewHolder = guessChild == null ? null : recyclerView.getChildViewHolder(guessChild);
        if (viewHolder != null) {
            position = viewHolder.getPosition();
        }

        PermissionItem permissionItem = position >= 0 ? getItem(position) : null;
        if (permissionItem == null) {
            return;
        }

        String name = permissionItem.permission;
        Context context = permissionFragment.getHostContext();
        ArrayList arrayList = ArrayUtils.asMutableList(new String[] { name });
        boolean isLocationFine = false;
        // When isSApiLevel holds, a fine location request also asks for coarse location in the
        // same request.
        if (DeviceFeatures2.isSApiLevel(context) && name.equals("android.permission.ACCESS_FINE_LOCATION")) {
            arrayList.add("android.permission.ACCESS_COARSE_LOCATION");
            isLocationFine = true;
        }

        MutableArrayMap extras = permissionFragment.extras;
        if (extras == null) {
            extras = null;
        }

        Object[] mPerms = arrayList.toArray(new String[0]);
        // Uses request code 255 and passes a copy of the permission array.
        IntentHandler permReq = IntentHandler.create(permissionFragment, 255, false, extras, Arrays.copyOf(((String[])mPerms), ((String[])mPerms).length));
        // For fine location on S or later, the rationale step is turned off.
        if (isLocationFine && DeviceFeatures2.isSOrLater()) {
            permReq.showRationale = false;
        }

        // The fragment stores the request as pending and its requesting flag is cleared before
        // start runs.
        permissionFragment.pendingRequest = permReq;
        permissionFragment.requesting = false;
        permReq.start();
    }

    @Override
    public long getItemId(int index) {
        PermissionItem permInfo = getItem(index);
        // Positions without an item get id 0.
        return permInfo != null ? StableIds.hashOf(permInfo.permission) : 0L;
    }

    @Override
    public int getItemCount() {
        List permissions = owner.permissions;
        if (permissions == null) {
            permissions = null;
        }

        // The owner's list must already be set, because its size is read directly.
        return permissions.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout follows the dark-theme attribute read in the constructor.
        return new PermissionViewHolder(inflater.inflate(isDarkTheme ? R.layout.list_item_permission_dark : R.layout.list_item_permission, parent, false), this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        PermissionViewHolder holder = (PermissionViewHolder) viewHolder;
        TextView titleView = holder.titleView;
        TextView descriptionView = holder.descriptionView;
        PermissionItem perm = getItem(pos);
        if (perm == null) {
            return;
        }

        String permission = perm.permission;
        Context context = this.context;
        titleView.setText(DisplayUtils2.getPermissionLabel(context, permission));

        owner.refresh();
        descriptionView.setText(perm.description);
        // The description is hidden when its text matches the title.
        if (descriptionView.getText().equals(titleView.getText())) {
            descriptionView.setVisibility(View.GONE);
        } else {
            descriptionView.setVisibility(View.VISIBLE);
        }

        boolean isActionEnabled = DisplayUtils2.hasPermission(context, permission);
        // A row is clickable and shows its details only when the permission is not granted.
        // Background location also needs fine or coarse location granted first, so with neither of
        // those granted the row stays inert.
        boolean isExpandable = (!isActionEnabled && (!permission.equals("android.permission.ACCESS_BACKGROUND_LOCATION") || DisplayUtils2.countGrantedPermissions(context, "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION") != 0)) ? true : false;
        holder.rootView.setClickable(isExpandable);

        holder.detailsView.setVisibility(isExpandable ? View.VISIBLE : View.GONE);
        ImageView iconView = holder.iconView;
        iconView.setImageResource(isActionEnabled ? R.drawable.ic_check_bold_24dp : R.drawable.ic_dismiss_bold_24dp);
        Resources resources = context.getResources();

        boolean isOptional = perm.optional;
        PermissionFragment.CHECK.getClass();
        // The icon tint depends on the granted state, the wide layout and, for ungranted rows,
        // whether the permission is optional.
        int i = isActionEnabled
                ? (isWideScreen ? 2131099835 : 2131099830)
                : (isWideScreen ? (isOptional ? 2131099744 : 2131099958) : (isOptional ? 2131099739 : 2131099953));

        ThreadLocal local = FontRequestCache.THREAD_LOCAL;
        iconView.setColorFilter(resources.getColor(i, null), PorterDuff.Mode.SRC_IN);
    }

    public PermissionItem getItem(int pos) {
        List permissions = owner.permissions;
        if (permissions == null) {
            permissions = null;
        }

        // Out-of-range positions, including -1 from onClick, give null.
        return pos >= 0 && pos < permissions.size() ? (PermissionItem)permissions.get(pos) : null;
    }
}
