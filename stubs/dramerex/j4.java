/*
 * Stands in for the ads SDK's (obfuscated j4) event payload that AdRequester.reportEvent takes;
 * nothing in the app reads its members. The ads SDK is not served, so nothing builds one here.
 */
package dramerex;

public final class j4 {
}
