/*
 * Stand-in for Compose's internal PopupLayout as the popup's DisposableEffect (LambdaDispatcher2
 * kind 3) drives it: install a new position provider, then re-position the popup.
 */
package unnamed;

public interface PositionHost {
    void setPositionProvider(PositionProvider provider);

    void updatePosition();
}
