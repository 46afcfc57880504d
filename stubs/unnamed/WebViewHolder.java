/*
 * Stand-in for the ads SDK's WebView subclass that TaggedRunnable kind 18 (its script runner)
 * evaluates JavaScript in.
 */
package unnamed;

import android.content.Context;
import android.webkit.WebView;

public class WebViewHolder extends WebView {
    public WebViewHolder(Context context) {
        super(context);
    }
}
