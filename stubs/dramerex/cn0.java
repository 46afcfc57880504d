/*
 * Stands in for the ads SDK's (obfuscated cn0) source of the Firebase app event id that
 * DeviceUtils.appendFirebaseParams writes into an ad URL: G() = the URL placeholder the id
 * replaces, or null for the default "[gw_fbsaeid]" placeholder.
 */
package dramerex;

public interface cn0 {
    String G();
}
