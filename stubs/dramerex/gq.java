/*
 * Stands in for the ads SDK's (obfuscated gq) listener of its HTTP client (AdRequester.addListener).
 * Nothing is called on it in the tree.
 */
package dramerex;

public interface gq {
}
