/*
 * Static factories that each call a platform builder constructor directly, so callers get a
 * `Font`, `GenericDocument`, `ContentInfo` or `RemoteCollectionItems` builder without constructing
 * one themselves. Each call returns a new builder.
 */
package unnamed;

import android.app.appsearch.GenericDocument;
import android.content.ClipData;
import android.graphics.fonts.Font;
import android.view.ContentInfo;
import android.widget.RemoteViews;

public abstract class BuilderFactory {
	public static android.graphics.fonts.Font.Builder createFontBuilder(android.graphics.fonts.Font src) {
		return new Font.Builder(src);
	}

	/**
	 * The id and schema type from the caller go into the builder's second and third arguments. The
	 * first argument is a fixed string literal.
	 */
	public static GenericDocument.Builder createDocumentBuilder(String id, String schemaType) {
		return new GenericDocument.Builder<>("", id, schemaType);
	}
	
	public static void noOp() {}

	/**
	 * Same builder as `createDocumentBuilder`, except that the id argument is also a fixed literal
	 * and only the schema type varies.
	 */
	public static GenericDocument.Builder createSchemaBuilder(String schemaType) {
		return new GenericDocument.Builder<>("", "", schemaType);
	}
	
	/**
	 * `source` is passed through unchanged as the `ContentInfo` source constant, alongside the
	 * clip.
	 */
	public static ContentInfo.Builder createContentInfoBuilder(ClipData clip, int source) {
		return new ContentInfo.Builder(clip, source);
	}
	
	public static RemoteViews.RemoteCollectionItems.Builder createRemoteCollectionItemsBuilder() {
		return new RemoteViews.RemoteCollectionItems.Builder();
	}
}
