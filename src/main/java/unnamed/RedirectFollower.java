/*
 * Models one outgoing HTTP request (method, headers, body and current URL) and rewrites it when a
 * redirect response arrives. setMethod checks every method name against
 * HttpMethods.METHOD_PATTERN. followRedirect reads the Location header from the response's
 * HeaderMap. It resolves that against the current request URL, replaces request, and strips
 * request headers before the next attempt.
 */
package unnamed;

import java.net.MalformedURLException;
import java.net.URL;

public final class RedirectFollower {
    public ChartLoaderCallbacks proxy;
    public String method;
    public final HeaderMap requestHeaders = new HeaderMap();
    public final HeaderMap responseHeaders = new HeaderMap();
    public com.google.api.client.http.HttpContent requestBody;
    public Writable cache;
    public final byte maxRedirects = 10;
    public UsageReportHelper cookieJar;
    public BillingCallbackWrapper callFactory;
    public com.google.api.client.util.ObjectParser client;
    public final short port = 16384;
    public final boolean retryOnFailure = true;
    public final boolean followSslRedirects = true;
    public char firstChar = 20000;
    public char secondChar = 20000;
    public final boolean followRedirects = true;
    public final boolean followRedirectsAllowed = true;
    public final com.google.api.client.http.HttpTransport config;
    public com.google.api.client.http.GenericUrl request;

    /**
     * The method starts as null. setMethod accepts null, so the precondition passes.
     */
    public RedirectFollower(com.google.api.client.http.HttpTransport authOptions) {
        this.config = authOptions;
        setMethod(null);
    }

    public final void setMethod(String method) {
        // Preconditions4.checkState is given a condition that holds for null or for a name the
        // pattern fully matches.
        Preconditions4.checkState(method == null || HttpMethods.METHOD_PATTERN.matcher(method).matches());
        this.method = method;
    }

    /**
     * Returns true only after request has been replaced with the redirect target. It returns false
     * for any other status code, or when Location is absent, and leaves the state untouched in
     * those cases.
     */
    public final boolean followRedirect(int statusCode, HeaderMap headerMap) {
        String location = headerMap.getLocation();
        // followRedirects is a final field set to true, so this check always passes here.
        if (this.followRedirects) {
            switch (statusCode) {
                case 301:
                case 302:
                case 303:
                case 307:
                    // A redirect status with no Location header falls through to the break and
                    // returns false.
                    if (location != null) {
                        Object placeholder = com.google.api.client.http.GenericUrl.class;
                        URL redirectUrl;
                        try {
                            URL baseUrl;
                            try {
                                baseUrl = new URL(this.request.build());
                            } catch (MalformedURLException e) {
                                throw new IllegalArgumentException(e);
                            }
                            redirectUrl = new URL(baseUrl, location);
                        } catch (MalformedURLException e2) {
                            throw new IllegalArgumentException(e2);
                        }
                        this.request = new com.google.api.client.http.GenericUrl(redirectUrl);
                        // Only 303 forces GET and drops the body. 301, 302 and 307 keep the
                        // current method and requestBody.
                        if (statusCode == 303) {
                            setMethod("GET");
                            this.requestBody = null;
                        }
                        // Authorization, cookies, content headers and Location are cleared from
                        // the request headers, so they are not resent to the new URL.
                        HeaderMap headers = this.requestHeaders;
                        headers.setBody(null);
                        headers.removeAuthorization();
                        headers.removeCookies();
                        headers.removeContentType();
                        headers.removeContentLength();
                        headers.removeLocation();
                        return true;
                    }
                    break;
                default:
                    return false;
            }
        }
        return false;
    }
}
