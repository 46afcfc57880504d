/*
 * Fragment base of the dashboard cards (tips, today, sleep, history prompts): a plain androidx
 * Fragment with a view lookup.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

public abstract class BaseDashboardFrg extends Fragment {
	/** Menu resource of the card's own options (0: none). */
	public final int cardMenuRes;
	/** The card's view (its root), set when the view is created. */
	public View cardView;

	public BaseDashboardFrg() {
		this(0);
	}

	public BaseDashboardFrg(int cardMenuRes) {
		this.cardMenuRes = cardMenuRes;
	}

	@Override
	public void onViewCreated(View view, android.os.Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		cardView = view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		cardView = null;
	}

	/** The card's title for the dashboard (null: the layout's own). */
	public String getTitle() {
		return null;
	}

	/** Whether the card shows its title row. */
	public boolean showsTitle() {
		return true;
	}

	/** Whether the card can be shown at all on this device and settings. */
	public boolean isAvailable() {
		return true;
	}

	/** 1 when the user shows the card on the dashboard, 2 when hidden. */
	public int getVisibilityMode() {
		return 1;
	}

	/**
	 * True when the card is hidden on the dashboard, so its view binds nothing (the other cards test
	 * getVisibilityMode() != 1 in onViewCreated; DailyCategoryUsageCard calls it by this name).
	 */
	public boolean isFinishingView() {
		return getVisibilityMode() != 1;
	}

	/** Same as isFinishingView (CategoryUsageFragment's name): a hidden card binds no data. */
	public boolean hasNoUsageData() {
		return isFinishingView();
	}

	/** Same as isFinishingView (DashboardCardFragment's name): the hidden card has no bound view. */
	public boolean isViewDestroyed() {
		return isFinishingView();
	}

	/** Stores whether the user shows the card (the card keeps its own preference). */
	public void saveVisibility(boolean shown) {
	}

	/** Whether the card is on screen: it has a view and is not hidden. */
	public boolean isViewShown() {
		return getView() != null && !isHidden();
	}

	/** An item of the card menu (cardMenuRes) was chosen; true when handled. */
	public boolean onOptionsItemSelected(int itemId) {
		return false;
	}

	/**
	 * The function-guide step of this card (the dashboard hands the guide on to its cards): 1 when
	 * the card has nothing to show, 2 or 3 when it showed something.
	 */
	public int handleChartAction(DeferredDialogFragment guide, int step, boolean forward) {
		return fillSlot(guide, step, forward);
	}

	/** handleChartAction under the name the today-usage card (TodayUsageCardFragment) overrides: 1 by default. */
	public int fillSlot(DeferredDialogFragment guide, int step, boolean forward) {
		return 1;
	}

	// The same hooks under the names the category-usage and checks cards override; those cards
	// forward getVisibilityMode / saveVisibility / isAvailable to them.

	/** getVisibilityMode (CategoryUsageFragment's name). */
	public int getChartMode() {
		return getVisibilityMode();
	}

	/** getVisibilityMode (DashboardCardFragment's name). */
	public int getCardState() {
		return getVisibilityMode();
	}

	/** saveVisibility (CategoryUsageFragment's name). */
	public void onUsageVisibilityChanged(boolean shown) {
		saveVisibility(shown);
	}

	/** saveVisibility (DashboardCardFragment's name). */
	public void setCardEnabled(boolean shown) {
		saveVisibility(shown);
	}

	/** isAvailable (CategoryUsageFragment's name). */
	public boolean isCardEnabled() {
		return isAvailable();
	}

	/** isAvailable (DashboardCardFragment's name). */
	public boolean shouldShowCard() {
		return isAvailable();
	}

	/** The card's own state into the fragment's saved state (onSaveInstanceState calls it). */
	public void saveState(android.os.Bundle outState) {
	}

	@Override
	public void onSaveInstanceState(android.os.Bundle outState) {
		super.onSaveInstanceState(outState);
		saveState(outState);
	}

	/** The view with this id in the fragment's root, or null before the view exists. */
	@SuppressWarnings("unchecked")
	public <T extends View> T findView(int id) {
		View root = getView();
		return root == null ? null : (T) root.findViewById(id);
	}
}
