/*
 * Loads a picture named by URL (the image of a cross-promotion ad row) into a Drawable on the
 * calling thread.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.InputStream;
import java.net.URL;

public final class ImageLoader {
    private ImageLoader() {
    }

    /** The decoded picture, or null when the URL is empty or the picture cannot be read. */
    public static Drawable load(Context context, String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        try (InputStream in = new URL(url).openStream()) {
            return Drawable.createFromResourceStream(context.getResources(), null, in, url);
        } catch (Exception e) {
            return null;
        }
    }
}
