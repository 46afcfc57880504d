/*
 * The androidx DocumentFile API (androidx.documentfile.provider.DocumentFile, whose constructor is
 * package-private and so cannot be extended here) on the tree's copy of it, imr: SafDocumentFile
 * implements the real member names, and imr's renamed members, which DocumentFileAdapter and the
 * settings checks call, lead to them. 騺 isDirectory, 鬖 isFile, 齴 exists, 鑐 getName, 驂 getType,
 * 鱮 getUri, 鷿 lastModified, 鸅 listFiles, 鑏 createFile, 癰 createDirectory, 鑳 renameTo;
 * 鷯 canRead and 鷫 canWrite (DocumentFileAdapter.isReadable / isWritable), 碁 canWrite (the
 * export/backup folder access checks of AskAiExportHandler and StartupDataLoader).
 */
package unnamed;

import android.net.Uri;

public abstract class DocumentFile extends imr {
    public DocumentFile(DocumentFile parent) {
        super(parent);
    }

    public abstract DocumentFile createFile(String mimeType, String displayName);

    public abstract DocumentFile createDirectory(String displayName);

    public abstract boolean delete();

    @Override
    public abstract boolean canRead();

    @Override
    public abstract boolean canWrite();

    public abstract boolean exists();

    public abstract String getName();

    public abstract String getType();

    public abstract Uri getUri();

    public abstract boolean isDirectory();

    public abstract boolean isFile();

    public abstract long lastModified();

    public abstract DocumentFile[] listFiles();

    public abstract boolean renameTo(String displayName);

    /** The parent given at construction (null for a tree root). */
    public final DocumentFile getParentFile() {
        return (DocumentFile) this.鷫;
    }

    @Override
    public final imr 癰(String displayName) {
        return createDirectory(displayName);
    }

    @Override
    public final boolean 碁() {
        return canWrite();
    }

    @Override
    public final imr 鑏(String mimeType, String displayName) {
        return createFile(mimeType, displayName);
    }

    @Override
    public final String 鑐() {
        return getName();
    }

    @Override
    public final boolean 鑳(String displayName) {
        return renameTo(displayName);
    }

    @Override
    public final boolean 騺() {
        return isDirectory();
    }

    @Override
    public final String 驂() {
        return getType();
    }

    @Override
    public final boolean 鬖() {
        return isFile();
    }

    @Override
    public final Uri 鱮() {
        return getUri();
    }

    @Override
    public final boolean 鷫() {
        return canWrite();
    }

    @Override
    public final boolean 鷯() {
        return canRead();
    }

    @Override
    public final long 鷿() {
        return lastModified();
    }

    @Override
    public final imr[] 鸅() {
        return listFiles();
    }

    @Override
    public final boolean 齴() {
        return exists();
    }
}
