/*
 * A ThemeProvider that also supplies a MapPayload through getPresenter.
 */
package unnamed;

public interface PresenterProvider extends ThemeProvider {
	MapPayload getPresenter();
}
