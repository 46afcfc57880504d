/*
 * Stands in for the ads SDK's obfuscated fa (not served): the callback an attestation mechanism
 * reports its result to. Its field a holds what the role works on (the JS-bridge web-message
 * listener's channel, read by WebMessageBridge.onPostMessage; a varint writer's output stream).
 */
package dramerex;

public class fa {
    public Object a;
}
