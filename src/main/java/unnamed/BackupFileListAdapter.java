/*
 * Shows the window's backupList in a list view with one extra row after the last backup. Each
 * backup row shows the file name and an info line made by passing the file's length to dateFormat.
 * That info line gets the auto-backup title and a newline in front of it whenever the file's
 * location does not match the window's backupFolder. The extra row uses a second view type and
 * shows the choose-file text with the info view hidden. Every call reads backupList from the
 * window, so the rows follow whatever that list holds at the time.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.wnd.ManageBackupFilesWnd;

import java.io.File;
import java.text.DateFormat;

public final class BackupFileListAdapter extends BaseAdapter {
    public final String autoBackupTitle;
    public final DateFormat dateFormat;
    public final LayoutInflater inflater;
    public final ManageBackupFilesWnd wnd;

    public BackupFileListAdapter(ManageBackupFilesWnd manageBackupFilesWnd) {
        this.wnd = manageBackupFilesWnd;
        this.inflater = manageBackupFilesWnd.getLayoutInflater();
        this.dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
        this.autoBackupTitle = manageBackupFilesWnd.getString(R.string.pref_auto_backup_title);
    }

    @Override
    public final int getCount() {
        // One row more than the backup list: with 3 backups there are 4 rows, positions 0 to 2
        // hold files and position 3 is the choose-file row.
        return 1 + this.wnd.backupList.size();
    }

    @Override
    public final Object getItem(int i) {
        // The trailing row has no backing item, so position backupList.size() and anything past it
        // return null.
        if (i >= this.wnd.backupList.size()) {
            return null;
        }
        return this.wnd.backupList.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return (long) i;
    }

    @Override
    public final int getItemViewType(int i) {
        // Only the position equal to the list size is type 1; with an empty list, position 0 is
        // type 1 and just the choose-file row appears.
        return i == this.wnd.backupList.size() ? 1 : 0;
    }

    @Override
    public final int getViewTypeCount() {
        // Must match the two values getItemViewType returns, so the list never hands a choose-file
        // view to a file row or the other way round.
        return 2;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 0) {
            if (convertView == null) {
                convertView = this.inflater.inflate(R.layout.exported_data_list_item, parent, false);
            }
            View view2 = convertView;
            TextView textView = (TextView) ViewFinder3.findView(view2, R.id.name);
            TextView textView2 = (TextView) ViewFinder3.findView(view2, R.id.info);
            DocumentNode backupFile = (DocumentNode) getItem(position);
            // A position with no item returns the view untouched, possibly still showing a
            // recycled row's text.
            if (backupFile == null) {
                return convertView;
            }
            textView.setText(backupFile.getName());
            String format = this.dateFormat.format(Long.valueOf(backupFile.getLength()));
            DocumentInfo backupFolder = this.wnd.backupFolder;
            DocumentNode folder = backupFolder;
            // Compare the folder holding the file with the backup folder
            int i2;
            // When both are readable, plain file paths are compared, and each path is replaced by
            // its parent if it is a regular file. A file inside the backup folder therefore
            // compares equal and gives 0.
            if (backupFile.canRead() && backupFolder.canRead()) {
                File file = new File(backupFile.getFilePath());
                File file2 = new File(backupFolder.getFilePath());
                if (file.isFile()) {
                    File parentFile = file.getParentFile();
                    if (parentFile != null) {
                        file = parentFile;
                    }
                }
                if (file2.isFile()) {
                    File parentFile2 = file2.getParentFile();
                    if (parentFile2 != null) {
                        file2 = parentFile2;
                    }
                }
                i2 = file.compareTo(file2);
            } else if (!backupFile.canRead() && !backupFolder.canRead()) {
                if (backupFile.isRoot()) {
                    DocumentNode parentFile = backupFile.getParent();
                    if (parentFile != null) {
                        backupFile = parentFile;
                    }
                }
                if (backupFolder.isRoot()) {
                    DocumentNode parentFolder = backupFolder.getParent();
                    if (parentFolder != null) {
                        folder = parentFolder;
                    }
                }
                i2 = backupFile.getUri().toString().compareTo(folder.getUri().toString());
            } else {
                // Mixed readability is always counted as a mismatch.
                i2 = -1;
            }
            // A result of 0 shows only the formatted text; any other result, for example -1, puts
            // the auto-backup title on the line above it.
            textView2.setText(i2 != 0 ? this.autoBackupTitle + "\n" + format : format);
            return convertView;
        }
        // The info view is hidden only on a fresh inflate. Type 1 views are recycled only into
        // type 1 rows, so a reused view already has it hidden.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.exported_data_list_item, parent, false);
            ViewFinder3.findView(convertView, R.id.info).setVisibility(View.GONE);
        }
        ((TextView) ViewFinder3.findView(convertView, R.id.name)).setText(R.string.bab_choose_file);
        return convertView;
    }
}
