/*
 * Fragment base of the dashboard and usage cards. It is the dashboard card base under its other
 * name: the card API (getTitle, getVisibilityMode, saveVisibility, isAvailable, findView ...) is
 * BaseDashboardFrg's.
 */
package unnamed;

public abstract class BaseFragment4 extends BaseDashboardFrg {
	public BaseFragment4() {
	}

	public BaseFragment4(int cardMenuRes) {
		super(cardMenuRes);
	}

	/** The card picker's checkbox for this card: shows (true) or hides it (= saveVisibility). */
	public final void setChecked(boolean checked) {
		saveVisibility(checked);
	}
}
