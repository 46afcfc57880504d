/*
 * Adapts an imr document to BackupFile, so backup code can list, create, rename and stream entries
 * under either a file-scheme Uri or any other Uri. Each listing wraps the children in new
 * adapters. findChild and createFile reuse an existing child with a matching name before they
 * create one. The display name is resolved once and cached, and streams go through the Context's
 * ContentResolver on the document's Uri.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public final class DocumentFileAdapter extends BackupFile {

    /**
     * Every operation delegates to this object, and getName also locks on it while it resolves the
     * name.
     */
    public final imr document;

    public DocumentFileAdapter(imr documentFile) {
        document = documentFile;
    }

    /**
     * When doc.騺() is false and the Uri uses the file scheme, the directory chain is created with
     * File.mkdirs on the Uri path; a null path creates nothing.
     */
    public final void createParentDirectories() {
        imr doc = document;
        if (doc.騺()) {
            doc.齴();
        } else if (isLocalFile()) {
            String str = doc.鱮().getPath();
            if (str != null) {
                File file = new File(str);
                file.mkdirs();
                file.isDirectory();
            }
        }
    }

    public String cachedName;

    /**
     * Children are listed only when document.齴() is true. A thrown exception or a null array gives
     * an empty array, so callers never get null.
     */
    public final DocumentFileAdapter[] listDocuments() {
        imr doc = document;
        if (doc.齴()) {
            imr[] arrDocumentFile;
            try {
                arrDocumentFile = doc.鸅();
            } catch (UnsupportedOperationException unsupportedOperationException) {
                arrDocumentFile = null;
            } catch (Throwable throwable) {
                arrDocumentFile = null;
            }
            if (arrDocumentFile != null) {
                DocumentFileAdapter[] arrDocumentFile0 = new DocumentFileAdapter[arrDocumentFile.length];
                for (int i = 0; i < arrDocumentFile0.length; ++i)
                    arrDocumentFile0[i] = new DocumentFileAdapter(arrDocumentFile[i]);
                return arrDocumentFile0;
            }
        }
        return new DocumentFileAdapter[0];
    }

    /**
     * Returns the original array when the filter rejects nothing and a new, shorter array
     * otherwise; an empty listing is returned without calling the filter.
     */
    @Override
    public BackupFile[] listFilteredChildren(BackupFileFilter paramFileFilter) {
        DocumentFileAdapter[] arrayOfDocumentFileAdapter = listDocuments();
        if (arrayOfDocumentFileAdapter.length == 0)
            return arrayOfDocumentFileAdapter;
        ArrayList<DocumentFileAdapter> arrayList = new ArrayList<>(Arrays.asList(arrayOfDocumentFileAdapter));
        Iterator<DocumentFileAdapter> iterator = arrayList.listIterator();
        int removed = 0;
        while (iterator.hasNext()) {
            if (!paramFileFilter.accept(iterator.next())) {
                iterator.remove();
                removed++;
            }
        }
        if (removed != 0)
            return arrayList.toArray(new DocumentFileAdapter[0]);
        return arrayOfDocumentFileAdapter;
    }

    @Override
    public boolean isReadable() {
        return document.鷯();
    }

    /**
     * Returns null when doc.騺() is true and doc.齴() is false, and also when creation throws or
     * yields null. For non-file Uris, a child for which 鬖() holds and whose 鑐() value, the one
     * getFileName returns, equals paramString2 is returned rather than creating a second one.
     */
    @Override
    public BackupFile createFile(String paramString1, String paramString2) {
        imr doc = document;
        if (doc.騺() && !doc.齴())
            return null;
        if (isLocalFile()) {
            createParentDirectories();
            paramString1 = "null/null";
        } else {
            DocumentFileAdapter[] arrayOfDocumentFileAdapter = listDocuments();
            if (arrayOfDocumentFileAdapter.length != 0) {
                byte b = 0;
                int i = arrayOfDocumentFileAdapter.length;
                while (b < i) {
                    DocumentFileAdapter documentFile = arrayOfDocumentFileAdapter[b];
                    if (documentFile.document.鬖() && paramString2.equals(documentFile.document.鑐()))
                        return documentFile;
                    b++;
                }
            }
        }
        // Failures inside doc.鑏 are caught, so callers only have to deal with a null result.
        try {
            imr documentFile = doc.鑏(paramString1, paramString2);
            if (documentFile != null)
                return new DocumentFileAdapter(documentFile);
        } catch (Throwable throwable) {
            // creation failed, fall through to null
        }
        return null;
    }

    /**
     * The name is resolved under a lock on document. When UriResolver returns null, the Uri's
     * string form is used, so the result is never null.
     */
    @Override
    public String getName() {
        String str2 = cachedName;
        if (str2 == null)
            synchronized (document) {
                BaseApplication baseApplication = BaseApplication.instance;
                BaseApplication application = PlaceUtils.getInstance();
                Uri uri = document.鱮();
                String str = UriResolver.resolveName(application, uri);
                if (str == null) {
                    str = uri.toString();
                }
                cachedName = str;
                return str;
            }
        return str2;
    }

    @Override
    public boolean renameTo(String paramString) {
        try {
            return document.鑳(paramString);
        } catch (Throwable throwable) {
            return false;
        }
    }

    @Override
    public boolean isDirectory() {
        return document.騺();
    }

    @Override
    public String getFileName() {
        return document.鑐();
    }

    @Override
    public long getLastModified() {
        return document.鷿();
    }

    // walks the path segment by segment, reusing an existing child directory or creating it
    public BackupFile findChild(String paramString) {
        DocumentFileAdapter result = this;
        // The path is split on File.separator; for example "a/b" looks up or creates "a" and then
        // "b" inside it.
        String[] str = paramString.split(File.separator);
        for (int i = 0; i < str.length; i++) {
            imr doc = result.document;
            DocumentFileAdapter next = null;
            // A segment is resolved only when doc.騺() is false or doc.齴() is true; otherwise next
            // stays null and the walk ends.
            if (!doc.騺() || doc.齴()) {
                if (result.isLocalFile()) {
                    result.createParentDirectories();
                } else {
                    DocumentFileAdapter[] arrayOfDocumentFileAdapter = result.listDocuments();
                    for (DocumentFileAdapter documentFileAdapter : arrayOfDocumentFileAdapter) {
                        // Only children for which 齴() holds and whose 鑐() equals the segment are
                        // reused, and the first match wins.
                        if (documentFileAdapter.document.齴() && str[i].equals(documentFileAdapter.document.鑐())) {
                            next = documentFileAdapter;
                            break;
                        }
                    }
                }
                // For file-scheme Uris no lookup happens, so doc.癰 is always called for the
                // segment; an exception counts as a failed step.
                if (next == null) {
                    try {
                        imr documentFile = doc.癰(str[i]);
                        if (documentFile != null) {
                            next = new DocumentFileAdapter(documentFile);
                        }
                    } catch (Throwable throwable) {
                        next = null;
                    }
                }
            }
            result = next;
            // One unresolved segment ends the walk and makes the whole result null, even after
            // earlier segments succeeded.
            if (result == null) {
                break;
            }
        }
        return result;
    }

    @Override
    public BackupFile getParentFile() {
        imr documentFile = document.鷫;
        return (documentFile == null) ? null : new DocumentFileAdapter(documentFile);
    }

    @Override
    public InputStream openInputStream2(Context paramContext) throws IOException {
        InputStream inputStream = paramContext.getContentResolver().openInputStream(document.鱮());
        if (inputStream != null)
            return inputStream;
        // ContentResolver can return null instead of throwing; that case becomes an IOException
        // that names the document.
        throw new IOException("failed to open " + getName() + " for reading");
    }

    @Override
    public String getMimeType() {
        // A null type falls back to the generic binary type, so the result is never null.
        String str = document.驂();
        if (str == null)
            str = "application/octet-stream";
        return str;
    }

    @Override
    public boolean isWritable() {
        return document.鷫();
    }

    @Override
    public OutputStream openOutputStream2(Context paramContext) throws IOException {
        OutputStream outputStream = paramContext.getContentResolver().openOutputStream(document.鱮(), "w");
        if (outputStream != null)
            return outputStream;
        throw new IOException("failed to open " + getName() + " for 'w' mode");
    }

    @Override
    public boolean isVirtual() {
        return document.鬖();
    }

    @Override
    public boolean isLocalFile() {
        // The scheme test ignores case, and a null scheme gives false.
        return "file".equalsIgnoreCase(document.鱮().getScheme());
    }

    @Override
    public Uri getUri() {
        return document.鱮();
    }
}
