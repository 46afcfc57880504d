/*
 * Lists exported category files held by the fragment, followed by one extra row for choosing a
 * file through the system document picker. Every read of the fragment's exportedFiles array
 * happens under its lock, and a null array counts as empty, so the list then holds only the choose
 * row. getItem returns null for that extra row, and this null drives both the view type (2 instead
 * of 1) and the click path. Tapping a file row imports that file, while tapping the extra row
 * launches an open-document request with request code 100.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.uninstaller.R;

import java.text.DateFormat;

public final class ExportedFileAdapter extends RecyclerView.Adapter
        implements View.OnClickListener {

    public final CategoryFileFragment fragment;
    public final LayoutInflater inflater;
    public final DateFormat dateFormat;

    public ExportedFileAdapter(CategoryFileFragment host, Context context) {
        fragment = host;
        inflater = LayoutInflater.from(context);
        dateFormat = DateFormat.getDateTimeInstance(
                DateFormat.MEDIUM, DateFormat.SHORT);
        // Stable ids come from getItemId, which parses the file path; the choose row gets id 0.
        setHasStableIds(true);
    }

    @Override
    public void onClick(@NonNull View view) {
        DocumentNode node;
        final CategoryFileFragment host = fragment;

        host.getProgressView().setVisibility(View.GONE);

        final RecyclerView f = host.getRecyclerView();
        final RecyclerView.ViewHolder vh = f.findContainingViewHolder(view);
        // A view that is not inside a holder, or a holder without a binding position, maps to a
        // null node and so takes the choose-file branch.
        final int index = vh == null ? RecyclerView.NO_POSITION : vh.getBindingAdapterPosition();
        node = (index < 0 ? null : getItem(index));
        if (null != node) {
            // exported category file item
            Diagnostics2.logEvent(host.getContext(),
                    "select restored category csv file: " +
                            node.getFilePath() + " (" + node.getMimeType() + ")");
            host.importFile(node);
        } else {
            // choose import file item
            try {
                final Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("text/*");
                host.startActivityForResult(intent, 100, null);
            } catch (Exception ex) {
                // If no app can handle the open-document intent, the launch throws and this error
                // dialog is shown instead.
                DialogUtil.showDialog(host,
                        host.getString(R.string.bl_error),
                        host.getString(R.string.bl_no_app_found),
                        new EmailDialog());
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.exported_category_file_list_item, parent, false);

        // Both row kinds share one layout; view type 1 makes a file row and any other type makes a
        // choose row.
        RowViewHolder vh = (viewType == 1 ?
                new CategoryFileViewHolder(view, this) :
                new ChooseFileViewHolder(view, this));

        // choose file item has a fixed title and no detail
        final Context context = view.getContext();
        if (vh instanceof ChooseFileViewHolder) {
            String text = context.getString(R.string.bab_choose_file);
            vh.titleView.setText(text);
            vh.detailView.setVisibility(View.GONE);
        }

        return vh;
    }

    @Override
    public int getItemCount() {
        int count;
        final CategoryFileFragment host = fragment;

        synchronized (host.lock) {
            DocumentNode[] nodes = host.exportedFiles;
            // Example: three exported files give four rows, with positions 0 to 2 for the files
            // and position 3 for the choose row.
            count = (null == nodes ? 0 : nodes.length);
            // last one used as choose file item
            ++count;
        }

        return count;
    }

    public final DocumentNode getItem(int position) {
        DocumentNode node = null;
        final CategoryFileFragment host = fragment;

        synchronized (host.lock) {
            DocumentNode[] nodes = host.exportedFiles;
            // Out-of-range positions, including the trailing choose row, return null rather than
            // throwing.
            if (null != nodes && position >= 0 && position < nodes.length)
                node = nodes[position];
        }

        return node;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DocumentNode node = getItem(position);
        // The choose row is skipped here because its fixed title and hidden detail are set once in
        // onCreateViewHolder.
        if (null != node) {
            final CategoryFileViewHolder vh = (CategoryFileViewHolder)holder;
            vh.titleView.setText(FileDisplayNames.getDisplayName(node));
            vh.detailView.setText(dateFormat.format(node.getLength()));
        }
    }

    @Override
    public long getItemId(int position) {
        long id = 0;

        final DocumentNode node = getItem(position);
        if (null != node) {
            String path = node.getFilePath();
            if (null != path)
                id = DateSizeUtils.parseCachedLong(path);
        }

        return id;
    }

    @Override
    public int getItemViewType(int position) {
        DocumentNode node = getItem(position);
        return (null == node ? 2 : 1);
    }
}
