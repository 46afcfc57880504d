/*
 * The request / response headers of RedirectFollower (google-http-client's HttpRequest copy):
 * google HttpHeaders (getLocation and the typed setters), plus the clears a redirect applies to the
 * request headers before the next attempt, and the body slot setBody drops.
 */
package unnamed;

import com.google.api.client.http.HttpHeaders;

public class HeaderMap extends HttpHeaders {
    /** The body attached to these headers (null once a redirect drops it). */
    public Object body;

    public final void setBody(Object body) {
        this.body = body;
    }

    public final void removeAuthorization() {
        setAuthorization((String) null);
    }

    public final void removeCookies() {
        setCookie(null);
    }

    public final void removeContentType() {
        setContentType(null);
    }

    public final void removeContentLength() {
        setContentLength(null);
    }

    public final void removeLocation() {
        setLocation(null);
    }

    /** Sets the Authorization header (the "Bearer <token>" a GoogleAccountCredential's writeTo puts). */
    public final HeaderMap set(String authorization) {
        setAuthorization(authorization);
        return this;
    }
}
