/*
 * Declares an abstract screen type that joins ScreenNode behaviour with the ScreenContract
 * interface.
 */
package unnamed;

public abstract class BaseNavigationScreen extends ScreenNode implements ScreenContract {
}
