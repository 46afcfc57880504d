/*
 * Stand-in for a Google Mobile Ads next-gen SDK internal type (not served): the request body the
 * SDK's HTTP client (AdRequester) sends with a request. Nothing is called on it in the tree.
 */
package unnamed;

public final class RequestPayload {
    private RequestPayload() {
    }
}
