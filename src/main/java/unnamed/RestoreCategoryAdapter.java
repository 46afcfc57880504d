/*
 * Backs a RecyclerView-style list of restorable backup CSV files, taken from the host window's
 * categories array, plus one extra row at the end. Tapping a file row logs the file and asks the
 * host to confirm importing it. Tapping the extra row opens the system document picker for a text
 * file instead. Every read of the array goes through getCategory or getItemCount, which lock on
 * the host's viewModelStore, and any position past the array's end resolves to null, which marks
 * the extra row.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormat;

public final class RestoreCategoryAdapter extends BaseListAdapter implements View.OnClickListener {
    public final DateFormat dateFormat;
    public final ImportCategoryWnd host;
    public final LayoutInflater inflater;

    public RestoreCategoryAdapter(ImportCategoryWnd wnd, Context context) {
        this.host = wnd;
        LayoutInflater from = LayoutInflater.from(context);
        this.inflater = from;
        // Medium date style with short time style, used to format each backup's timestamp.
        this.dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
        // Ids come from getItemId, which hashes file names, so rows keep their identity when the
        // array is replaced.
        setHasStableIds(true);
    }

    @Override
    public final void onClick(View view) {
        ImportCategoryWnd wnd = this.host;
        // GONE: the empty-list text is hidden as soon as any row is tapped.
        wnd.getEmptyListView().setVisibility(View.GONE);
        RecyclerView.ViewHolder holder = wnd.getRecyclerView().findContainingViewHolder(view);
        int position;
        // A view with no containing holder yields -1, which, like the extra row, falls through to
        // the document picker.
        if (holder == null) {
            position = -1;
        } else {
            position = holder.getBindingAdapterPosition();
        }
        DocumentNode category;
        if (position < 0) {
            category = null;
        } else {
            category = getCategory(position);
        }
        if (category != null) {
            DebugLog.log(wnd.requireContext(), "select restored category csv file: " + category.getName() + " ("
                    + category.getFilePath() + ")");
            wnd.showImportConfirm(category);
            return;
        }
        // No backup row was hit: let the user pick a CSV document instead.
        try {
            Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
            intent.addCategory("android.intent.category.OPENABLE");
            intent.setType("text/*");
            // The picked document comes back to the host under request code 100.
            wnd.startActivityForResult(intent, 100, null);
        } catch (Exception e) {
            // If the picker cannot be launched, an error dialog is shown instead.
            ErrorDialogFragment.show(wnd.requireActivity(), wnd.getString(2131886253),
                    wnd.getString(2131886291));
        }
    }

    @Override
    public long getItemId(int i) {
        String fileName;
        DocumentNode category = getCategory(i);
        // The extra row has no file, so it gets id 0, and so does a backup whose file name is
        // null.
        if (category == null || (fileName = category.getName()) == null) {
            return 0;
        }
        return fileName.hashCode();
    }

    @Override
    public int getItemCount() {
        int i;
        ImportCategoryWnd wnd = this.host;
        // The count is the array length plus one for the trailing picker row: 3 backups give 4
        // rows, and position 3 maps to a null category. A null array still gives 1 row.
        synchronized (wnd.viewModelStore) {
            i = 1;
            if (wnd.categories != null) {
                i = wnd.categories.length + 1;
            }
        }
        return i;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RestoreViewHolder restoreViewHolder;
        View inflate = this.inflater.inflate(2131493316, viewGroup, false);
        // View type 1 means a backup file row (see getItemViewType), and any other type becomes
        // the picker row. Its fixed title and hidden date are set once here because
        // onBindViewHolder never touches that row.
        if (i == 1) {
            restoreViewHolder = new RestoreViewHolder(inflate, this);
        } else {
            restoreViewHolder = new RestoreViewHolder(inflate, this);
            String string = inflate.getContext().getString(2131886180);
            restoreViewHolder.titleView.setText(string);
            restoreViewHolder.dateView.setVisibility(View.GONE);
        }
        return restoreViewHolder;
    }

    @Override
    public int getItemViewType(int i) {
        if (getCategory(i) != null) {
            return 1;
        }
        return 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        RestoreViewHolder restoreViewHolder = (RestoreViewHolder) holder;
        DocumentNode category = getCategory(i);
        // The picker row has nothing to bind.
        if (category != null) {
            RestoreViewHolder categoryViewHolder = restoreViewHolder;
            categoryViewHolder.titleView.setText(ExportHelper.getBaseName(category));
            DateFormat dateFormat2 = this.dateFormat;
            Long timestamp = category.getTimestamp();
            categoryViewHolder.dateView.setText(dateFormat2.format(timestamp));
        }
    }

    public final DocumentNode getCategory(int i) {
        DocumentNode backupFile;
        ImportCategoryWnd wnd = this.host;
        synchronized (wnd.viewModelStore) {
            backupFile = null;
            // The bounds check turns negative positions and the extra trailing index into null.
            if (!(wnd.categories == null || i < 0 || i >= wnd.categories.length)) {
                backupFile = wnd.categories[i];
            }
        }
        return backupFile;
    }
}
