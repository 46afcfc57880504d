/*
 * Abstract document node that keeps the parent given to its constructor and leaves its operations
 * to subclasses. The static factory turns a storage-framework Uri into a SafDocumentFile with no
 * parent, or returns null when no document id can be read.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;

public abstract class imr {
    public final imr 鷫;

    public imr(imr parent) {
        this.鷫 = parent;
    }

    public static SafDocumentFile 覾(Context context, Uri treeUri) {
        // The tree document id is read first. For a Uri that also names a document, that
        // document's id replaces it, so a Uri pointing inside a tree resolves to that document
        // instead of the tree root.
        String name = DocumentsContract.getTreeDocumentId(treeUri);
        // a document Uri carries its own document id
        if (DocumentsContract.isDocumentUri(context, treeUri)) {
            name = DocumentsContract.getDocumentId(treeUri);
        }

        if (name != null) {
            Uri documentUri = DocumentsContract.buildDocumentUriUsingTree(treeUri, name);
            // A null build result throws NullPointerException naming the Uri, so callers get null
            // back only for a missing id.
            if (documentUri == null) {
                throw new NullPointerException("Failed to build documentUri from a tree: " + treeUri);
            }
            return new SafDocumentFile(null, context, documentUri);
        } else {
            throw new IllegalArgumentException("Could not get document ID from Uri: " + treeUri);
        }
    }

    public abstract imr 癰(String displayName);

    public abstract boolean 碁();

    public abstract imr 鑏(String mimeType, String displayName);

    public abstract String 鑐();

    public abstract boolean 鑳(String displayName);

    public abstract boolean 騺();

    public abstract String 驂();

    public abstract boolean 鬖();

    public abstract Uri 鱮();

    public abstract boolean 鷫();

    public abstract boolean 鷯();

    public abstract long 鷿();

    public abstract imr[] 鸅();

    public abstract boolean 齴();

    /** Whether the document can be read (鷯, as DocumentFileAdapter.isReadable reads it). */
    public boolean canRead() {
        return 鷯();
    }

    /** Whether the document can be written (鷫, as DocumentFileAdapter.isWritable reads it). */
    public boolean canWrite() {
        return 鷫();
    }
}
