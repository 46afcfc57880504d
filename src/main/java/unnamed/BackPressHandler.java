/*
 * Handles a back press; true = consumed (WebMessageBridge's dismiss role).
 */
package unnamed;

public interface BackPressHandler {
    boolean handleBackPress();
}
