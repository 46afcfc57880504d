/*
 * Rows of the manage-categories screen (ManageCategoryWnd): each category's name and, below it, how
 * many apps it holds. categories and counts (category id -> app count) are filled by
 * ManageCategoryWnd.refreshList, which then dispatches the list diff to this adapter. Tapping a row
 * offers rename (the category name dialog) and delete (DeleteCategoryDialog, answered through
 * DialogClickHandler3).
 */
package unnamed;

import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.cat.ui.ManageCategoryWnd;

import java.util.ArrayList;

public final class ManageCategoryAdapter extends RecyclerView.Adapter<ManageCategoryAdapter.RowHolder> {
    public final ManageCategoryWnd wnd;
    public final LayoutInflater inflater;
    public final ArrayList<SortableItem> categories = new ArrayList<>();
    public final SparseIntArray counts = new SparseIntArray();

    public ManageCategoryAdapter(ManageCategoryWnd wnd) {
        this.wnd = wnd;
        this.inflater = LayoutInflater.from(wnd);
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public long getItemId(int position) {
        return categories.get(position).id;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(inflater.inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        final SortableItem item = categories.get(position);
        holder.title.setText(item.label);
        holder.subtitle.setText(String.valueOf(counts.get(item.id, 0)));
    }

    /** Rename or delete the category of the tapped row. */
    public void showActions(View anchor, SortableItem item) {
        final PopupMenu menu = new PopupMenu(wnd, anchor);
        menu.getMenu().add(0, 1, 0, R.string.menu_rename);
        // built-in categories (ids below 1024) can't be deleted (DialogClickHandler3 kind 1)
        if (CategoryRegistry.isValidId(item.id)) menu.getMenu().add(0, 2, 1, R.string.bl_menu_delete);
        menu.setOnMenuItemClickListener(mi -> {
            if (mi.getItemId() == 1) {
                ScaleInterpolator.launch(wnd, item.label.toString(), item.id);
            } else {
                final DeleteCategoryDialog dlg = new DeleteCategoryDialog();
                final Bundle args = new Bundle();
                args.putInt("cid", item.id);
                args.putString("cn", item.label.toString());
                dlg.setArguments(args);
                AppUtils.showDialogSafely(wnd, dlg, wnd.getSupportFragmentManager(), DeleteCategoryDialog.class.getName());
            }
            return true;
        });
        menu.show();
    }

    public final class RowHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView subtitle;

        public RowHolder(View view) {
            super(view);
            title = view.findViewById(android.R.id.text1);
            subtitle = view.findViewById(android.R.id.text2);
            view.setOnClickListener(v -> {
                final int position = getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    showActions(v, categories.get(position));
                }
            });
        }
    }
}
