/*
 * Exposes a content Uri as a BackupFile by asking the application context's ContentResolver for
 * streams and metadata columns. The path is resolved once and cached. Display name, modification
 * time and MIME type are queried afresh on each call. Existence, readability and writability all
 * depend on whether an input stream can be opened.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.Closeable;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class UriDataSource extends BackupFile {
    public final Uri uri;
    /**
     * Filled lazily by getPath and never cleared; null means it has not been resolved yet.
     */
    public String cachedPath;

    public UriDataSource(Uri uri) {
        super();
        this.uri = uri;
    }

    @Override
    public final Uri getUri() {
        return this.uri;
    }

    @Override
    public final String getPath() {
        String path = this.cachedPath;
        if (path == null) {
            // Resolution happens under the Uri's lock, so resolutions on one instance run one at a
            // time. When no file path resolves, the Uri string itself is cached so the lookup is
            // not tried again.
            synchronized(this.uri) {
                BaseApplication app = BaseApplication.INSTANCE;
                path = Limiters.resolvePath(AppContextProvider.getContext(), this.uri);
                if (path != null) {
                    this.cachedPath = path;
                    return path;
                }

                path = this.uri.toString();
                this.cachedPath = path;
            }
        }

        return path;
    }

    @Override
    public final boolean exists() {
        Closeable stream;
        try {
            // openInputStream rethrows its checked exceptions without declaring them
            if (false) {
                throw (IOException) null;
            }
            BaseApplication app = BaseApplication.INSTANCE;
            // Only an IOException from opening means the Uri is absent; other runtime exceptions,
            // such as a SecurityException from the resolver, propagate. An opened stream is closed
            // at once, and errors from closing are ignored.
            stream = this.openInputStream(AppContextProvider.getContext());
        }
        catch(IOException ignored) {
            return false;
        }

        try {
            stream.close();
        }
        catch(Throwable ignored) {
        }

        return true;
    }

    @Override
    public final String getDisplayName() {
        BaseApplication app = BaseApplication.INSTANCE;
        return UriQueries.queryColumn(AppContextProvider.getContext(), this.uri, "_display_name");
    }

    @Override
    public final long getLastModified() {
        BaseApplication app = BaseApplication.INSTANCE;
        Context context = AppContextProvider.getContext();
        Uri target = this.uri;
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = resolver.query(target, new String[]{"date_modified"}, null, null, null);
            // Returns -1 when the query gives no cursor or no row, when the column value is null,
            // or when the query throws. The finally block closes any cursor on every path,
            // including the early return.
            if(cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getLong(0);
            }

            return -1L;
        }
        catch(Exception ignored) {
            return -1L;
        }
        finally {
            if(cursor != null) {
                try {
                    cursor.close();
                }
                catch(Throwable ignored) {
                }
            }
        }
    }

    @Override
    public final String getMimeType() {
        BaseApplication app = BaseApplication.INSTANCE;
        Context context = AppContextProvider.getContext();
        String column = "mime_type";
        Uri target = this.uri;
        String mimeType = UriQueries.queryColumn(context, target, column);
        // A missing or empty mime_type falls back to a guess from the display name's extension,
        // and then to text/plain. Only a null display name gives application/octet-stream. For
        // example, "Report.PDF" is looked up as pdf in MimeTypeMap, while "notes" with no dot
        // gives text/plain.
        if(mimeType == null || TextUtils.isEmpty(mimeType)) {
            String displayName = this.getDisplayName();
            if(displayName != null) {
                // Guess the type from the display name's extension
                String extension;
                int dotIndex;
                if(!TextUtils.isEmpty(displayName) && (dotIndex = displayName.lastIndexOf('.')) >= 0) {
                    extension = displayName.substring(dotIndex + 1).toLowerCase();
                }
                else {
                    extension = "";
                }

                String guessed = TextUtils.isEmpty(extension) ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                return TextUtils.isEmpty(guessed) ? "text/plain" : guessed;
            }

            return "application/octet-stream";
        }

        return mimeType;
    }

    @Override
    public final boolean canRead() {
        // Both canRead and canWrite answer whether a read stream opens, so no separate write check
        // is made.
        return this.exists();
    }

    @Override
    public final boolean canWrite() {
        return this.exists();
    }

    @Override
    public final InputStream openInputStream(Context context) {
        try {
            Uri target = this.uri;
            ContentResolver resolver = context.getContentResolver();
            InputStream stream = resolver.openInputStream(target);
            if(stream != null) {
                return stream;
            }

            StringBuilder message = new StringBuilder("failed to open ");
            message.append(this.getPath());
            message.append(" for reading");
            // The resolver can return null instead of throwing, and that case becomes an
            // IOException naming the path. It and every other throwable leave through sneakyThrow
            // unchanged and undeclared.
            throw new IOException(message.toString());
        }
        catch(Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final OutputStream openOutputStream(Context context) throws FileNotFoundException {
        Uri target = this.uri;
        ContentResolver resolver = context.getContentResolver();
        // Opens in "w" mode; a null stream is reported through HmacAndroidHelper.throwIoException
        // with the path and mode in the message.
        OutputStream stream = resolver.openOutputStream(target, "w");
        if(stream != null) {
            return stream;
        }

        HmacAndroidHelper.throwIoException("failed to open ", this.getPath(), " for '", "w", "' mode");
        return null;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
