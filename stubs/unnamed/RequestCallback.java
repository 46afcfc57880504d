/*
 * Stand-in for a Google Mobile Ads next-gen SDK internal type (not served): the callback the SDK's
 * HTTP client (AdRequester.setCallback) reports to. Nothing is called on it in the tree.
 */
package unnamed;

public interface RequestCallback {
}
