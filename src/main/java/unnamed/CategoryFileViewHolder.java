/*
 * RowViewHolder subtype for a row that shows one exported category file.
 */
package unnamed;

import android.view.View;

public final class CategoryFileViewHolder extends RowViewHolder {
    public CategoryFileViewHolder(View row, ExportedFileAdapter adapter) {
        super(row, adapter);
    }
}
