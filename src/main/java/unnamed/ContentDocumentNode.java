/*
 * A DocumentNode over a plain content: URI that is no document (for example one shared by another
 * app): a single readable item whose name, date and type come from its provider. It has no parent
 * and no children, and it is written only through openOutputStream.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.OpenableColumns;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class ContentDocumentNode extends DocumentNode {
	public final Uri uri;

	public ContentDocumentNode(Uri uri) {
		this.uri = uri;
	}

	private static ContentResolver resolver() {
		return BaseApplication.instance.getContentResolver();
	}

	/** One column of the provider's OpenableColumns row, or null. */
	private Object query(String column, boolean asLong) {
		try (Cursor cursor = resolver().query(uri, new String[]{column}, null, null, null)) {
			if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
				return asLong ? (Object) cursor.getLong(0) : cursor.getString(0);
			}
		} catch (Exception ignored) {
		}
		return null;
	}

	@Override
	public boolean canRead() {
		try (InputStream in = resolver().openInputStream(uri)) {
			return in != null;
		} catch (Exception e) {
			return false;
		}
	}

	@Override
	public DocumentNode createChild(String name, String mimeType) {
		return null;
	}

	@Override
	public boolean deleteChild(String name) {
		return false;
	}

	@Override
	public boolean exists() {
		return query(OpenableColumns.DISPLAY_NAME, false) != null || canRead();
	}

	@Override
	public String getFilePath() {
		return uri.getPath();
	}

	@Override
	public long getLength() {
		// The item's date (as DocumentInfo's), which the file lists show.
		Object time = query(DocumentsContract.Document.COLUMN_LAST_MODIFIED, true);
		return time instanceof Long ? (Long) time : 0L;
	}

	@Override
	public String getMimeType() {
		return resolver().getType(uri);
	}

	@Override
	public String getName() {
		Object name = query(OpenableColumns.DISPLAY_NAME, false);
		return name != null ? (String) name : uri.getLastPathSegment();
	}

	@Override
	public DocumentNode getParent() {
		return null;
	}

	@Override
	public Uri getUri() {
		return uri;
	}

	@Override
	public boolean isDirectory() {
		return false;
	}

	@Override
	public boolean isFile() {
		return true;
	}

	@Override
	public boolean isRoot() {
		return false;
	}

	@Override
	public DocumentNode[] listChildren(ItemFilter itemFilter) {
		return new DocumentNode[0];
	}

	@Override
	public InputStream openInputStream(Context context) throws IOException {
		return context.getContentResolver().openInputStream(uri);
	}

	@Override
	public OutputStream openOutputStream(Context context) throws IOException {
		return context.getContentResolver().openOutputStream(uri);
	}
}
