/*
 * RowViewHolder subtype that only passes its row and ExportedFileAdapter to the base.
 */
package unnamed;

import android.view.View;

public final class ChooseFileViewHolder extends RowViewHolder {
    public ChooseFileViewHolder(View row, ExportedFileAdapter adapter) {
        super(row, adapter);
    }
}
