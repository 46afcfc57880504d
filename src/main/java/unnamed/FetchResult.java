/*
 * A rendered AI summary page: the cached HTML file, its text and the file URL the web view loads.
 */
package unnamed;

import android.net.Uri;

import java.io.File;

public final class FetchResult {
    public final File file;
    public final String html;
    public final String url;

    public FetchResult(File file, String html) {
        this.file = file;
        this.html = html;
        this.url = Uri.fromFile(file).toString();
    }

    /** The page text (html). */
    public String getText() {
        return this.html;
    }
}
