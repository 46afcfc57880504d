/*
 * A WebViewClient that forwards page events to an activity held through a WeakReference and to the
 * listeners in the blNoLeakWebView's trackedObjects list. Every callback branches on state; the
 * only constructor sets 0, so the forwarding branches run, and the default branches just call the
 * superclass. When the activity's theme has isDarkMode set, onPageFinished also injects a style
 * sheet coloured from theme attributes. Links with http, https, mailto or market schemes go to an
 * external VIEW intent, and other URLs load inside the WebView.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.material.resources.MaterialAttributes;
import com.lorsaza.gphone.base.widget.blNoLeakWebView;
import com.lorsaza.gphone.uninstaller.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

public final class WeakWebViewClient extends WebViewClient {
    // 0: reports page events to a weakly held activity (the only kind made)
    public final byte state;
    /**
     * Always a WeakReference here, so the activity can be collected while the WebView is still
     * alive.
     */
    public final Object activityRef;

    public WeakWebViewClient(Activity activity) {
        super();
        this.state = (byte) 0;
        this.activityRef = new WeakReference(activity);
    }

    /** A colour as a CSS hex colour, #RRGGBB (alpha dropped). */
    private static String cssColor(int color) {
        // Only the low 24 bits are kept, so 0xFF336699 becomes "#336699".
        return String.format(Locale.ROOT, "#%06X", color & 0xFFFFFF);
    }

    @Override // android.webkit.WebViewClient
    public void doUpdateVisitedHistory(WebView webView, String str, boolean z) {
        switch (this.state) {
            case 0:
                super.doUpdateVisitedHistory(webView, str, z);
                // After the activity has been collected, get returns null and the instanceof check
                // skips it.
                Activity activity = (Activity) ((WeakReference) this.activityRef).get();
                if (activity instanceof PageLifecycleListener) {
                    ((PageLifecycleListener) activity).onUpdateVisitedHistory(webView);
                }
                // The WebView must be a blNoLeakWebView, otherwise this cast throws
                // ClassCastException.
                ArrayList listeners = ((blNoLeakWebView) webView).trackedObjects;
                int size = listeners.size();
                int i = 0;
                // The size is read once before the loop, so listeners added during dispatch are
                // not called this time.
                while (i < size) {
                    Object listener = listeners.get(i);
                    i++;
                    ((PageLifecycleListener) listener).onUpdateVisitedHistory(webView);
                }
                return;
            default:
                super.doUpdateVisitedHistory(webView, str, z);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public void onPageFinished(WebView webView, String str) {
        switch (this.state) {
            case 0:
                super.onPageFinished(webView, str);
                Activity activity = (Activity) ((WeakReference) this.activityRef).get();
                if (activity instanceof PageLifecycleListener) {
                    ((PageLifecycleListener) activity).onPageFinished(webView);
                }
                blNoLeakWebView noLeakWebView = (blNoLeakWebView) webView;
                ArrayList listeners = noLeakWebView.trackedObjects;
                int size = listeners.size();
                int i = 0;
                while (i < size) {
                    Object listener = listeners.get(i);
                    i++;
                    ((PageLifecycleListener) listener).onPageFinished(webView);
                }
                // Injecting the colours needs a live activity, because its theme supplies the
                // colours.
                if (activity != null) {
                    Context context = activity;
                    // A theme without the isDarkMode attribute counts as not dark, so the page is
                    // left unstyled.
                    if (MaterialAttributes.resolveBoolean(context.getTheme(), R.attr.isDarkMode, false)) {
                        String textColor = cssColor(ColorMath.themeAttrColor(context, R.attr.colorOnBackgroundPrimary, -8355712));
                        String headingColor = cssColor(ColorMath.themeAttrColor(context, R.attr.colorPrimary, -8355712));
                        String visitedColor = cssColor(ColorMath.themeAttrColor(context, R.attr.colorTertiary, -8355712));
                        // The script adds a style element that makes the page background
                        // transparent and forces body text, heading and unvisited-link, and
                        // visited-link colours with !important. trimIndent removes the shared
                        // leading indentation.
                        String script = kotlin.text.StringsKt.trimIndent(new StringBuilder("\n                    (function() {\n                        var style = document.createElement('style');\n                        style.innerHTML = `\n                            html, body { background-color: transparent !important; }\n                            body { color: ").append(textColor).append(" !important; }\n                            h1, h2, a:link { color: ").append(headingColor).append(" !important; }\n                            a:visited { color: ").append(visitedColor).append(" !important; }\n                        `;\n                        document.head.appendChild(style);\n                    })();\n                    ").toString());
                        try {
                            // If evaluateJavascript throws, the same script text is passed to
                            // loadUrl instead.
                            noLeakWebView.evaluateJavascript(script, null);
                        } catch (Exception e) {
                            noLeakWebView.loadUrl(script);
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                super.onPageFinished(webView, str);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        switch (this.state) {
            case 0:
                super.onPageStarted(webView, str, bitmap);
                Activity activity = (Activity) ((WeakReference) this.activityRef).get();
                if (activity instanceof PageLifecycleListener) {
                    ((PageLifecycleListener) activity).onPageStarted();
                }
                ArrayList listeners = ((blNoLeakWebView) webView).trackedObjects;
                int size = listeners.size();
                int i = 0;
                while (i < size) {
                    Object listener = listeners.get(i);
                    i++;
                    ((PageLifecycleListener) listener).onPageStarted();
                }
                return;
            default:
                super.onPageStarted(webView, str, bitmap);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        byte b = this.state;
        Object obj = this.activityRef;
        switch (b) {
            case 0:
                String url = webResourceRequest.getUrl().toString();
                try {
                    String lower = url.toLowerCase(Locale.ROOT);
                    if (lower.startsWith("http:") || lower.startsWith("mailto:") || lower.startsWith("https:") || lower.startsWith("market:")) {
                        Activity activity = (Activity) ((WeakReference) obj).get();
                        // If the activity is gone, the link is still consumed but nothing is
                        // opened.
                        if (activity != null) {
                            Uri urlUri = Uri.parse(url);
                            Intent intent = new Intent("android.intent.action.VIEW");
                            intent.setData(urlUri);
                            // FLAG_ACTIVITY_NEW_TASK starts the external app in its own task.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                        }
                        // Returning true stops the WebView from loading the link itself.
                        return true;
                    }
                } catch (Exception e) {
                    // With no app for the link, only a web address is loaded here; other schemes
                    // are dropped.
                    if (!URLUtil.isNetworkUrl(url)) {
                        return true;
                    }
                }
                // URLs with other schemes, such as file:, are loaded inside this WebView, and true
                // is returned because the load is started here.
                webView.loadUrl(url);
                return true;
            default:
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }
    }
}
