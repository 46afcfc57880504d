/*
 * Content provider that serves files from one root directory, picked by the last segment of the
 * request URI. resolveFile maps that segment to a file and rejects any file whose canonical path
 * is not under the root; openFile, query and delete all go through it. Files open for reading
 * only, and query reports their display name and size. Delete removes the file, while inserts and
 * updates throw.
 */
package com.lorsaza.gphone.uninstaller.widget41;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import unnamed.Preconditions;
import unnamed.StringUtil;

public final class WidgetImageProvider extends ContentProvider {
    /**
     * Authority under which the widget images are served; the manifest entry of this provider must
     * use the same one.
     */
    public static String authority(Context context) {
        return context.getPackageName() + ".widget41.img";
    }

    /**
     * content:// URI of an image file of the widget image directory, as the widget hosts load it
     * through this provider.
     */
    public static Uri uriFor(Context context, File file) {
        return new Uri.Builder().scheme("content").authority(authority(context))
                .appendPath(file.getName()).build();
    }

    public static final String[] DEFAULT_PROJECTION = new String[]{
            OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE
    };
    /**
     * Root directory: the app-private "widget_img" directory that WidgetUtils.getWidgetImageFile
     * writes to.
     */
    private File rootDir() {
        return getContext().getDir("widget_img", Context.MODE_PRIVATE);
    }

    public WidgetImageProvider() {
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        final var file = resolveFile(uri);
        if (file != null) {
            return file.delete() ? 1 : 0;
        }
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        // Every URI reports PNG, whether or not the file exists.
        return "image/png";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("No external inserts");
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode)
            throws FileNotFoundException {
        // Any mode other than "r" returns null before the file is looked up, so a descriptor is
        // only ever opened read-only.
        if ("r".equals(mode) != true) {
            return null;
        }
        final var file = resolveFile(uri);
        if (file == null) {
            throw new FileNotFoundException(uri.toString());
        }
        final int m;
        switch (mode) {
            case "r" ->
                    m = ParcelFileDescriptor.MODE_READ_ONLY;
            case "w", "wt" ->
                    m = ParcelFileDescriptor.MODE_WRITE_ONLY
                            | ParcelFileDescriptor.MODE_TRUNCATE
                            | ParcelFileDescriptor.MODE_CREATE;
            case "wa" ->
                    m = ParcelFileDescriptor.MODE_WRITE_ONLY
                            | ParcelFileDescriptor.MODE_APPEND
                            | ParcelFileDescriptor.MODE_CREATE;
            case "rw" ->
                    m = ParcelFileDescriptor.MODE_READ_WRITE
                            | ParcelFileDescriptor.MODE_CREATE;
            case "rwt" ->
                    m = ParcelFileDescriptor.MODE_READ_WRITE
                            | ParcelFileDescriptor.MODE_TRUNCATE
                            | ParcelFileDescriptor.MODE_CREATE;
            default -> {
                Preconditions.reportInvalid("Invalid mode: " + mode);
                return null;
            }
        }
        return ParcelFileDescriptor.open(file, m);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        final var file = resolveFile(uri);
        if (file == null) {
            return null;
        }
        // A null projection asks for both the display name and the size.
        if (projection == null) {
            projection = DEFAULT_PROJECTION;
        }

        // pos counts the recognized columns, and unknown names are dropped. For the projection
        // {"_data", DISPLAY_NAME}, pos ends at 1 and the cursor has only the name column.
        int pos = 0;
        var dstProjection = new String[projection.length];
        var dstData = new Object[projection.length];

        for (final var proj : projection) {
            if (OpenableColumns.DISPLAY_NAME.equals(proj)) {
                dstProjection[pos] = OpenableColumns.DISPLAY_NAME;
                dstData[pos++] = file.getName();
            } else if (OpenableColumns.SIZE.equals(proj)) {
                dstProjection[pos] = OpenableColumns.SIZE;
                dstData[pos++] = file.length();
            }
        }

        // Trims both arrays to pos so the columns and values line up.
        String[] cols = new String[pos];
        System.arraycopy(dstProjection, 0, cols, 0, pos);
        var data = new Object[pos];
        System.arraycopy(dstData, 0, data, 0, pos);

        // The cursor always has exactly one row, even one with zero columns.
        MatrixCursor cursor = new MatrixCursor(cols, 1);
        cursor.addRow(data);
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        throw new UnsupportedOperationException("No external updates");
    }

    public File resolveFile(Uri uri) {
        final var pathSegment = uri.getLastPathSegment();
        if (pathSegment == null) {
            return null;
        }
        try {
            var file = new File(rootDir(), pathSegment);
            // Only files inside the root directory are served
            if (StringUtil.startsWithIgnoreCase(file.getCanonicalPath(),
                    (rootDir()).getCanonicalPath() + File.separator, false)) {
                return file;
            }
        } catch (IOException ex) {
            // Canonicalizing can touch the file system, and the IOException leaves as an unchecked
            // throw.
            throw sneakyThrow(ex);
        }
        // Reached only for paths outside the root.
        return null;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original exception propagates unchanged. The
        // RuntimeException return type lets callers write throw for flow analysis.
        throw (T) thrown;
    }

    /** The content URI of a widget image file (= uriFor; SuspendBlock's preview copy names it so). */
    public static Uri resolveFile(Context context, File file) {
        return uriFor(context, file);
    }
}
