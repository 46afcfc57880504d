/*
 * Stand-in for google-http-client's package-private HttpMediaType token check that HttpRequest
 * .setRequestMethod applies (RedirectFollower.setMethod): a request method must be an HTTP token.
 */
package unnamed;

import java.util.regex.Pattern;

public final class HttpMethods {
    public static final Pattern METHOD_PATTERN = Pattern.compile("[\\w!#$&.%^`{|}~+-]+");

    private HttpMethods() {
    }
}
