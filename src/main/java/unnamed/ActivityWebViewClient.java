/*
 * Relays WebView page events to listeners and sends external links out of the WebView. Each event
 * goes first to the hosting activity when it implements WebViewCallback, then to every callback in
 * the view's list. The client must therefore be attached only to a blNoLeakWebView, or the cast
 * fails. The activity is held weakly so the client never keeps it alive; once it is collected,
 * only the view's callbacks receive events.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorsaza.gphone.base.widget.blNoLeakWebView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class ActivityWebViewClient extends WebViewClient {
    public final WeakReference<Activity> activityRef;

    public ActivityWebViewClient(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override // android.webkit.WebViewClient
    public final void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
        super.doUpdateVisitedHistory(webView, url, isReload);
        Activity activity = this.activityRef.get();
        if (activity instanceof WebViewCallback) {
            ((WebViewCallback) activity).onDestroy();
        }
        ArrayList callbacks = ((blNoLeakWebView) webView).callbacks;
        int size = callbacks.size();
        for (int i = 0; i < size; i++) {
            ((WebViewCallback) callbacks.get(i)).onDestroy();
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Activity activity = this.activityRef.get();
        if (activity instanceof WebViewCallback) {
            ((WebViewCallback) activity).attachWebView(view);
        }
        ArrayList callbacks = ((blNoLeakWebView) view).callbacks;
        int size = callbacks.size();
        for (int i = 0; i < size; i++) {
            ((WebViewCallback) callbacks.get(i)).attachWebView(view);
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        Activity activity = this.activityRef.get();
        if (activity instanceof WebViewCallback) {
            ((WebViewCallback) activity).onReload();
        }
        ArrayList callbacks = ((blNoLeakWebView) view).callbacks;
        int size = callbacks.size();
        for (int i = 0; i < size; i++) {
            ((WebViewCallback) callbacks.get(i)).onReload();
        }
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            if (url.startsWith("http:") || url.startsWith("mailto:") || url.startsWith("https:") || url.startsWith("market:")) {
                Activity activity = this.activityRef.get();
                if (activity != null) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url));
                    intent.setFlags(268435456);
                    activity.startActivity(intent);
                }
                return true;
            }
        } catch (Exception e) {
            // With no app for the link, only a web address is loaded here; other schemes are
            // dropped.
            if (!URLUtil.isNetworkUrl(url)) {
                return true;
            }
        }
        view.loadUrl(url);
        return true;
    }
}
