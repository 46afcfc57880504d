/*
 * Prepares an outgoing HTTP request before it is sent (google-http-client's HttpRequestInitializer
 * for the copied RedirectFollower request): ConfigLoader's account credential sets itself as the
 * request's interceptor and unsuccessful-response handler.
 */
package unnamed;

public interface RequestInitializer {
    void configure(RedirectFollower request);
}
