/*
 * The app-list pages' adapter (AppObjListLoader, AppListLoaderFactory, AllAppsListFragment): one row
 * per AppObj, a grid cell while mode == 2 and a list row otherwise. The row keeps its ListItemHolder
 * as the view tag. The icon's wrapper (v_item_wrapper) and the row toggle (v_row_toggle) carry the
 * row position for the base class's touch and click handling; the subtitle follows the sort mode
 * kept in lastPosition: install time for sort 1, update time for sort 2, else the version. A row
 * marked by a swipe or its X (displayState) shows its back and strike line.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;

import com.lorsaza.gphone.uninstaller.AppList.AppObj;
import com.lorsaza.gphone.uninstaller.R;

public final class AppListAdapterImpl extends AppListAdapter6 {

    public AppListAdapterImpl(AppCompatActivity activity, ActionMode.Callback selectionListener, AppListHost listener) {
        super(activity, selectionListener, listener);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ListItemHolder holder;
        View wrapper;
        if (convertView == null) {
            convertView = inflater.inflate(mode == 2 ? R.layout.app_grid_row : R.layout.app_list_row, parent, false);
            holder = new ListItemHolder((byte) 0, false);
            holder.iconView = convertView.findViewById(R.id.icon);
            holder.titleView = convertView.findViewById(R.id.title);
            holder.subtitleView = convertView.findViewById(R.id.desc1);
            holder.actionView = convertView.findViewById(R.id.v_row_toggle);
            holder.dividerView = convertView.findViewById(R.id.divider);
            holder.actionView.setOnClickListener(this);
            wrapper = convertView.findViewById(R.id.v_item_wrapper);
            wrapper.setOnTouchListener(this);
            convertView.setTag(holder);
        } else {
            holder = (ListItemHolder) convertView.getTag();
            wrapper = convertView.findViewById(R.id.v_item_wrapper);
        }
        holder.actionView.setTag(position);
        wrapper.setTag(R.id.v_item_wrapper, position);
        final AppObj app = getItem(position);
        if (app == null) {
            return convertView;
        }
        holder.titleView.setText(app.label != null ? app.label : app.packageName);
        final int labelType = lastPosition == 1 ? 2 : lastPosition == 2 ? 1 : 0;
        loader.loadLabel(app, holder.subtitleView, labelType, 0, packageManager);
        imageCache.loadIcon(app.packageName, (ImageView) holder.iconView, packageManager);
        // A selected or marked row is drawn activated.
        convertView.setActivated(selection.selectedPositions.contains(position) || displayState.contains(position));
        // A marked (swiped) row shows its back and its strike line; the swipe's views are set back
        // to the row's state after each swipe or X animation.
        final boolean marked = displayState.contains(position);
        final View strike = convertView.findViewById(R.id.v_row_strike);
        strike.setPivotX(0);
        strike.setScaleX(marked ? 1 : 0);
        convertView.findViewById(R.id.v_row_back).setAlpha(marked ? 1 : 0);
        convertView.findViewById(R.id.v_row_front).setTranslationX(0);
        if (holder.dividerView != null) {
            holder.dividerView.setVisibility(position == getCount() - 1 ? View.INVISIBLE : View.VISIBLE);
        }
        return convertView;
    }
}
