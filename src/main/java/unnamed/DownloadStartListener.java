/*
 * Forwards every WebView download start, with its URL, user agent, content disposition, MIME type
 * and length, unchanged to vo0.a.
 */
package unnamed;

import dramerex.vo0;

import android.webkit.DownloadListener;

public final class DownloadStartListener implements DownloadListener {
    @Override
    public final void onDownloadStart(final String url, final String userAgent, final String contentDisposition, final String mimetype, final long contentLength) {
        vo0.a(url, userAgent, contentDisposition, mimetype, contentLength);
    }
}
