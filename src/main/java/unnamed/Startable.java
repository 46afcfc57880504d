/*
 * Something that can be started (WebMessageBridge's animation-start role).
 */
package unnamed;

public interface Startable {
    void startProcessing();
}
