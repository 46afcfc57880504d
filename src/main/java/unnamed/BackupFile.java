/*
 * A file the backup, export and import code reads or writes: either a document of the storage
 * access framework (DocumentFileAdapter, a tree or single document) or a plain Uri
 * (UriDataSource). The two implementations name some members differently (getName /
 * getDisplayName, isReadable / canRead, isWritable / canWrite, openInputStream2 / openInputStream,
 * openOutputStream2 / openOutputStream); each pair here answers through the member the
 * implementation has. Members only a document has (children, creation, renaming) answer as for a
 * single file when not overridden.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class BackupFile {
    public abstract Uri getUri();

    public abstract long getLastModified();

    public abstract String getMimeType();

    public String getName() {
        return getDisplayName();
    }

    public String getDisplayName() {
        return getName();
    }

    /** The name of the file itself (the last path segment when no display name is known). */
    public String getFileName() {
        String name = getName();
        return name != null ? name : getUri().getLastPathSegment();
    }

    public boolean isReadable() {
        return canRead();
    }

    public boolean canRead() {
        return isReadable();
    }

    public boolean isWritable() {
        return canWrite();
    }

    public boolean canWrite() {
        return isWritable();
    }

    public InputStream openInputStream2(Context context) throws IOException {
        return openInputStream(context);
    }

    public InputStream openInputStream(Context context) throws IOException {
        return openInputStream2(context);
    }

    public OutputStream openOutputStream2(Context context) throws IOException {
        return openOutputStream(context);
    }

    public OutputStream openOutputStream(Context context) throws IOException {
        return openOutputStream2(context);
    }

    /** Whether the Uri is a file-scheme one (a file on local storage). */
    public boolean isLocalFile() {
        return "file".equals(getUri().getScheme());
    }

    /** The local path of a file-scheme Uri, else null. */
    public String getPath() {
        return isLocalFile() ? getUri().getPath() : null;
    }

    public boolean exists() {
        String path = getPath();
        return path == null || new File(path).exists();
    }

    public boolean isDirectory() {
        String path = getPath();
        return path != null && new File(path).isDirectory();
    }

    public boolean isVirtual() {
        return false;
    }

    /** Deletes a local file; other Uris are deleted by their own implementation. */
    public boolean delete() {
        String path = getPath();
        return path != null && new File(path).delete();
    }

    /** A single file has no children. */
    public BackupFile[] listFilteredChildren(BackupFileFilter filter) {
        return new BackupFile[0];
    }

    /** A single file has no children. */
    public BackupFile findChild(String name) {
        return null;
    }

    /** Children can only be created in a directory document. */
    public BackupFile createFile(String mimeType, String displayName) {
        return null;
    }

    public boolean renameTo(String displayName) {
        return false;
    }

    public BackupFile getParentFile() {
        return null;
    }
}
