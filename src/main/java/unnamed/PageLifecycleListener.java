/*
 * Follows the pages of a blNoLeakWebView (its WeakWebViewClient reports to the activity and to
 * every listener the view tracks): a page started loading, the history changed (back navigation
 * may now be possible), a page finished.
 */
package unnamed;

import android.webkit.WebView;

public interface PageLifecycleListener {
	void onPageStarted();

	void onUpdateVisitedHistory(WebView webView);

	void onPageFinished(WebView webView);
}
