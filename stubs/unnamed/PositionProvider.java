/*
 * Stand-in for the PopupPositionProvider a popup is placed with (LambdaDispatcher2 kind 3).
 */
package unnamed;

public interface PositionProvider extends androidx.compose.ui.window.PopupPositionProvider {
}
