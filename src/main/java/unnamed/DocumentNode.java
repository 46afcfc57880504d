/*
 * Abstract file-or-document node, with factories that turn a path string or a Uri into a concrete
 * node. Plain paths and file: URIs become DocumentInfo over DocumentFile.fromFile. Document and
 * tree URIs go through DocumentFile, and other content URIs become ContentDocumentNode. The shared
 * delete and getShareUri rely only on getUri and getFilePath from the subclass.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.text.TextUtils;

import androidx.documentfile.provider.DocumentFile;

import com.lorsaza.gphone.base.content.blFileProvider;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class DocumentNode {
    public abstract boolean canRead();

    public abstract DocumentNode createChild(String name, String mimeType);

    public abstract boolean deleteChild(String name);

    public abstract boolean exists();

    public abstract String getFilePath();

    public abstract long getLength();

    public abstract String getMimeType();

    public abstract String getName();

    public abstract DocumentNode getParent();

    public abstract Uri getUri();

    public abstract boolean isDirectory();

    public abstract boolean isFile();

    public abstract boolean isRoot();

    public abstract DocumentNode[] listChildren(ItemFilter itemFilter);

    public abstract InputStream openInputStream(Context context) throws IOException;

    public abstract OutputStream openOutputStream(Context context) throws IOException;

    /** When the file was last changed (ms since the epoch), or 0 when the node cannot tell. */
    public long getTimestamp() {
        return 0L;
    }

    /**
     * Returns null for an existing non-directory path and for a tree URI that DocumentFile fails
     * on; a path that does not exist yet is still wrapped.
     */
    public static DocumentInfo fromPath(Context context, String str) {
        Uri parse = null;
        String str2 = null;
        // A string that starts with the separator is taken as a raw path without URI parsing;
        // anything else is parsed, and only a file: scheme yields a path here.
        if (str.startsWith(File.separator)) {
            str2 = str;
        } else {
            parse = Uri.parse(str);
            if ("file".equalsIgnoreCase(parse.getScheme())) {
                str2 = parse.getPath();
            }
        }
        if (str2 != null) {
            File file = new File(str2);
            // an existing plain file is not accepted here
            if (!file.exists() || file.isDirectory()) {
                DocumentFile fromFile = DocumentFile.fromFile(file);
                return new DocumentInfo(fromFile);
            }
            return null;
        } else if ("file".equalsIgnoreCase(parse.getScheme())) {
            String uri2 = parse.getPath();
            if (!TextUtils.isEmpty(uri2)) {
                File file3 = new File(uri2);
                DocumentFile fromFile3 = DocumentFile.fromFile(file3);
                return new DocumentInfo(fromFile3);
            }
            return null;
        } else {
            try {
                // Any scheme other than file is treated as a document tree URI, and a failure
                // there gives null instead of an exception.
                DocumentFile fromTreeUri = DocumentFile.fromTreeUri(context, parse);
                return new DocumentInfo(fromTreeUri);
            } catch (Throwable unused) {
                return null;
            }
        }
    }

    public static DocumentNode fromUri(Context context, Uri uri) {
        // Unlike fromPath, this wraps a file: URI whether or not the file exists; a file: URI
        // without a path gives null.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            String path = uri.getPath();
            if (path != null) {
                File file = new File(path);
                DocumentFile fromFile = DocumentFile.fromFile(file);
                return new DocumentInfo(fromFile);
            }
        } else {
            // Checked before the content scheme because document URIs also use content:; those go
            // through fromSingleUri, and only other content URIs reach ContentDocumentNode.
            if (DocumentsContract.isDocumentUri(context, uri)) {
                try {
                    DocumentFile fromSingleUri = DocumentFile.fromSingleUri(context, uri);
                    return new DocumentInfo(fromSingleUri);
                } catch (Throwable unused) {
                    return null;
                }
            }
            if ("content".equalsIgnoreCase(uri.getScheme())) {
                try {
                    return new ContentDocumentNode(uri);
                } catch (Throwable unused) {
                    return null;
                }
            }
            // Any other scheme gives no node.
            return null;
        }
        return null;
    }

    /**
     * Deletes the file or document behind getUri(): a file: URI through java.io.File, any other
     * URI through DocumentsContract on the app's ContentResolver. False when nothing was deleted.
     */
    public final boolean delete() {
        Uri uri = getUri();
        try {
            if ("file".equalsIgnoreCase(uri.getScheme())) {
                String path = uri.getPath();
                // Both a null path and a failed File.delete give false.
                return path != null && new File(path).delete();
            }
            return DocumentsContract.deleteDocument(CoroutineUtils.getApp().getContentResolver(), uri);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * For a file: URI, asks blFileProvider for a URI under the authority formed by the package
     * name plus ".FileProvider"; any other URI is returned as it is.
     */
    public final Uri getShareUri(Context context) {
        Uri uri = getUri();
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            try {
                String authority = context.getPackageName() + ".FileProvider";
                File file = new File(getFilePath());
                Uri uri2 = null;
                try {
                    uri2 = blFileProvider.getUriForFile(context, authority, file);
                } catch (Exception unused) {
                }
                // A null result or any exception, including one from getFilePath, falls back to
                // the original file: URI.
                if (uri2 != null) {
                    return uri2;
                }
            } catch (Exception unused2) {
            }
            return uri;
        }
        return uri;
    }
}
