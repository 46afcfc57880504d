/*
 * Turns the HTML of the page shown in an about window's web view into plain text and passes it on,
 * either to a send chooser as plain text or to a web translation page. The constructor registers a
 * JavaScript bridge on the web view. extractHtml runs a script that hands the page HTML back
 * through that bridge, where it is stored until clearHtml resets it. sendEmail and translate do
 * nothing until that HTML has arrived. They read it under the bridge class's lock and convert it
 * with htmlToText.
 */
package com.lorsaza.gphone.base.wnd;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lorsaza.gphone.base.widget.blNoLeakWebView;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.wnd.AboutWnd;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Pattern;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import unnamed.BackPressedHandler;
import unnamed.BarDataSource;
import unnamed.ButtonView;
import unnamed.DialogBuilders;
import unnamed.HtmlParser;
import unnamed.HtmlSchema;
import unnamed.HtmlTextHandler;
import unnamed.ResultKt;
import unnamed.ViewFinder2;
import unnamed.WebCallback;

public final class AboutWndWebHelper implements WebCallback {
    /**
     * Back button created with the window; updateBackItem keeps its enabled state in step with the
     * web view's history.
     */
    public final ButtonView backItem;
    /**
     * Bridge object whose stored HTML is the only input of sendEmail and translate; it is null
     * until the page script reports back.
     */
    public final blAboutWndHelper$MyJavaScriptCallback jsCallback;
    public final blNoLeakWebView webView;

    public AboutWndWebHelper(final AboutWnd blWnd, blNoLeakWebView blAboutWndWebHelper) {
        this.jsCallback = new blAboutWndHelper$MyJavaScriptCallback();
        this.webView = blAboutWndWebHelper;
        this.backItem = ResultKt.createBackButton(blWnd, true, new BackPressedHandler(6, this));
        // The interface name must match window.JSblAboutWndCallback in extractHtml's script, or
        // GetContent is never reached.
        this.webView.addJavascriptInterface(this.jsCallback, "JSblAboutWndCallback");
        // The extraction script needs JavaScript enabled; any failure reading or changing the
        // settings is ignored, and construction carries on.
        try {
            WebSettings settings = blAboutWndWebHelper.getSettings();
            if (!settings.getJavaScriptEnabled()) {
                settings.setJavaScriptEnabled(true);
            }
        } catch (Exception ignored) {
        }
        this.webView.trackedObjects.add(this);
    }

    // Strips the markup from the given HTML and returns its trimmed plain text, capped in length.
    public static String htmlToText(String html) {
        // The schema is built once, on first use, and kept in a shared static field for every
        // later call.
        if (ViewFinder2.schema == null) {
            ViewFinder2.schema = new HtmlSchema();
        }
        StringReader reader = new StringReader(html);
        // Initial capacity guesses the text at two thirds of the markup length, e.g. 300
        // characters of HTML reserve 200.
        StringBuilder buffer = new StringBuilder((html.length() * 2) / 3);
        HtmlTextHandler handler = new HtmlTextHandler();
        handler.output = buffer;
        handler.maxLength = Integer.MAX_VALUE;
        handler.insideBody = true;
        handler.collapseRegex = Pattern.compile("\r?\n+");
        handler.stripRegex = Pattern.compile("\\s+");
        HtmlParser parser = new HtmlParser();
        // The parser first handles its own events; its content handler is swapped for the text
        // handler only just before parsing.
        parser.contentHandler = parser;
        parser.dtdHandler = parser;
        parser.entityResolver = parser;
        parser.errorHandler = parser;
        parser.lexicalHandler = parser;
        parser.ignoreBogons = true;
        parser.bogonsEmpty = false;
        parser.rootBogons = false;
        parser.defaultAttributes = true;
        parser.translateColons = true;
        parser.restartElements = false;
        parser.ignorableWhitespace = true;
        parser.cdataElements = false;
        parser.useAttributes2 = true;
        parser.features = new HashMap<>();
        Boolean featureValue = Boolean.TRUE;
        Boolean falseValue = Boolean.FALSE;
        // The namespaces feature is stored as true here but is switched off by setFeature right
        // before the parse.
        parser.features.put("http://xml.org/sax/features/namespaces", featureValue);
        parser.features.put("http://xml.org/sax/features/namespace-prefixes", falseValue);
        parser.features.put("http://xml.org/sax/features/external-general-entities", falseValue);
        parser.features.put("http://xml.org/sax/features/external-parameter-entities", falseValue);
        parser.features.put("http://xml.org/sax/features/is-standalone", falseValue);
        parser.features.put("http://xml.org/sax/features/lexical-handler/parameter-entities", falseValue);
        parser.features.put("http://xml.org/sax/features/resolve-dtd-uris", featureValue);
        parser.features.put("http://xml.org/sax/features/string-interning", featureValue);
        parser.features.put("http://xml.org/sax/features/use-attributes2", falseValue);
        parser.features.put("http://xml.org/sax/features/use-locator2", falseValue);
        parser.features.put("http://xml.org/sax/features/use-entity-resolver2", falseValue);
        parser.features.put("http://xml.org/sax/features/validation", falseValue);
        parser.features.put("http://xml.org/sax/features/xmlns-uris", falseValue);
        parser.features.put("http://xml.org/sax/features/xmlns-uris", falseValue);
        parser.features.put("http://xml.org/sax/features/xml-1.1", falseValue);
        parser.features.put("http://www.ccil.org/~cowan/tagsoup/features/ignore-bogons", falseValue);
        parser.features.put("http://www.ccil.org/~cowan/tagsoup/features/bogons-empty", falseValue);
        parser.features.put("http://www.ccil.org/~cowan/tagsoup/features/root-bogons", featureValue);
        parser.features.put("http://www.ccil.org/~cowan/tagsoup/features/default-attributes", featureValue);
        parser.features.put("http://www.ccil.org/~cowan/tagsoup/features/translate-colons", falseValue);
        parser.features.put("http://www.ccil.org/~cowan/tagsoup/features/restart-elements", featureValue);
        parser.features.put("http://www.ccil.org/~cowan/tagsoup/features/ignorable-whitespace", falseValue);
        parser.features.put("http://www.ccil.org/~cowan/tagsoup/features/cdata-elements", featureValue);
        parser.declHandler = null;
        parser.propertyHandler = null;
        parser.autoDetect = false;
        parser.prefixMapping = null;
        parser.attributeHandler = null;
        parser.bufferSize = null;
        parser.readerHandler = null;
        parser.outputWriter = null;
        parser.encodingHint = null;
        parser.locatorHandler = null;
        parser.overrideEncoding = true;
        // SAX and I/O errors are swallowed, so whatever text was gathered before a failure is
        // still returned.
        try {
            parser.setProperty("http://www.ccil.org/~cowan/tagsoup/properties/schema", ViewFinder2.schema);
            parser.contentHandler = handler;
            parser.setFeature("http://xml.org/sax/features/namespaces", false);
            parser.parse(new InputSource(reader));
        } catch (SAXException | IOException ignored) {
        }
        reader.close();
        // Results longer than 10001000 characters are cut to that length; empty input yields an
        // empty string.
        String result = buffer.toString().trim();
        if (result.length() > 10001000) {
            return result.substring(0, 10001000);
        }
        return result;
    }

    /**
     * Shares the page text as plain text through a system chooser titled with the email menu
     * string.
     */
    public final void sendEmail(AboutWnd blWnd) {
        // Returns silently until GetContent has supplied HTML, for example before extractHtml has
        // run or after clearHtml.
        if (this.jsCallback.getM_strHtml() == null) {
            return;
        }
        // This is the same lock GetContent takes, so the HTML cannot be replaced while it is
        // converted.
        synchronized (blAboutWndHelper$MyJavaScriptCallback.class) {
            String text = htmlToText(this.jsCallback.getM_strHtml());
            try {
                Intent intent = new Intent("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TEXT", text);
                intent.addFlags(268435456);
                intent.setType("text/plain");
                blWnd.startActivity(Intent.createChooser(intent, blWnd.getString(R.string.bl_menu_email)));
            } catch (ActivityNotFoundException ignored) {
                DialogBuilders.createDialogBuilder(blWnd)
                        .setMessage(R.string.bl_no_email_app)
                        .setPositiveButton(R.string.bl_close, null)
                        .show();
            }
        }
    }

    /**
     * Opens the page text in a translation web page in the user's language. Returns true once the
     * view activity starts, and false when there is no HTML yet or the launch fails.
     */
    public final boolean translate(AboutWnd blWnd) {
        if (this.jsCallback.getM_strHtml() == null) {
            return false;
        }
        synchronized (blAboutWndHelper$MyJavaScriptCallback.class) {
            Locale locale = BarDataSource.getLocale(blWnd);
            // Example: a zh_HK locale gives "zh-TW", zh_CN gives "zh-CN", zh with no country stays
            // "zh", and en_US gives "en".
            String lang = locale.getLanguage().toLowerCase(Locale.ROOT);
            // Chinese needs a region: mainland China keeps "CN", every other region maps to "TW".
            if (lang.equals("zh")) {
                String country = locale.getCountry().toUpperCase(Locale.ROOT);
                if (country.length() > 0) {
                    if (!country.equals("CN")) {
                        country = "TW";
                    }
                    lang += "-" + country;
                }
            }
            String text = htmlToText(this.jsCallback.getM_strHtml());
            try {
                // The source language is left to auto-detection, and Uri.Builder encodes the whole
                // text into the q parameter.
                Uri uri = new Uri.Builder().scheme("https").authority("translate.google.com").path("/m/translate").appendQueryParameter("sl", "auto").appendQueryParameter("tl", lang).appendQueryParameter("q", text).build();
                blWnd.startActivity(new Intent("android.intent.action.VIEW", uri));
                return true;
            } catch (Throwable ignored) {
                return false;
            }
        }
    }

    @Override
    public final void updateBackItem() {
        // Back stays disabled until the web view has history to return to.
        this.backItem.setEnabled(this.webView.canGoBack());
    }

    // Asks the loaded page to hand its HTML to the JavaScript callback.
    @Override
    public final void extractHtml(WebView webView) {
        // Web views of any other type are ignored, so no HTML is requested from them.
        if (webView instanceof blNoLeakWebView) {
            blNoLeakWebView webview = (blNoLeakWebView) webView;
            // The script wraps the html element's inner HTML in html tags and passes it to
            // GetContent. The result arrives asynchronously, so the stored HTML may still be null
            // right after this call.
            String extractScript = "javascript:window.JSblAboutWndCallback.GetContent('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');";
            try {
                webview.evaluateJavascript(extractScript, null);
            } catch (Exception e) {
                webview.loadUrl(extractScript);
            }
        }
    }

    @Override
    public final void clearHtml() {
        // After this, sendEmail returns without acting and translate returns false until the page
        // reports its HTML again.
        this.jsCallback.setM_strHtml(null);
    }
}
