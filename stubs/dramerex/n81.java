/*
 * Stands in for the ads SDK's (obfuscated n81) request that AdRequester.submitRequest takes; nothing
 * in the app reads its members. The ads SDK is not served, so nothing builds one here.
 */
package dramerex;

public final class n81 {
}
