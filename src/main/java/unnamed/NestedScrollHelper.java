/*
 * Dialog fragment base that builds a message area with an optional "don't ask again" checkbox. For
 * each keyed dialog it counts showings, records opt-outs and records opt-out times, all in the
 * DontAskAgainDlgs preferences. showDontAskAgainDialog sets up the builder and stores the inflated
 * view in dontAskView. onStart later reads that view once to wire the scroll indicators. Static helpers
 * read and write the per-key opt-out flag.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;

import com.lorsaza.gphone.uninstaller.R;

public abstract class NestedScrollHelper extends BaseAlertFragment {

	private static final String DONT_ASK_AGAIN_PREF_NAME = "DontAskAgainDlgs";
	private static final String DONT_ASK_AGAIN_SHOW_COUNT_POSTFIX = "_c";
	private static final String DONT_ASK_AGAIN_LAST_CLICK_POSTFIX = "_lct";

	/**
	 * The show count must exceed this before the checkbox layout is used. With the default 1, the
	 * second showing onward gets the checkbox.
	 */
	public int showCountThreshold = 1;
	public View dontAskView;
	/** Colours of the "don't ask again" check box: its text and its box tint (0 = theme default). */
	public int textColor;
	public int hintColor;
	/**
	 * Null until onStart first runs, then TRUE, so binding is attempted only once.
	 */
	public Boolean scrollBound;

	@Override
	public void onStart() {
		super.onStart();
		// Bind nested scroll once
		if (null == scrollBound) {
			scrollBound = Boolean.TRUE;
			final View root = dontAskView;
			if (null != root) {
				// Binding needs the inflated view, its scroll view and the fragment's dialog. If
				// any is missing, nothing is bound, and scrollBound is already TRUE, so it is not
				// tried again.
				final NestedScrollView scrollView = (NestedScrollView) ViewFinder.findView(root, R.id.scrollView);
				if (null != scrollView) {
					final Dialog dlg = getDialog();
					if (null != dlg) {
						View arrowUp = ViewFinder.findView(dontAskView, R.id.scrollIndicatorUp);
						final View arrowDown = ViewFinder.findView(dontAskView, R.id.scrollIndicatorDown);

						// Hide and drop the up indicator when the dialog has no visible title panel
						final View topPanel = dlg.findViewById(R.id.topPanel);
						// Setting arrowUp to null also keeps updateScrollIndicators from showing
						// it again later.
						if (null == topPanel || topPanel.getVisibility() != View.VISIBLE) {
							if (null != arrowUp) {
								arrowUp.setVisibility(View.GONE);
								arrowUp = null;
							}
						}
						scrollView.setOnScrollChangeListener(new ScrollChangeForwarder(this, arrowUp, arrowDown));
						// The posted runnable and the scroll listener get the same arrow
						// references, so both follow the title-panel decision.
						scrollView.post(new ScrollRunnable(this, scrollView, arrowUp, arrowDown));
					}
				}
			}
		}
	}

	/** Applies textColor / hintColor to the "don't ask again" check box once the view exists. */
	public final void updateTint() {
		if (dontAskView == null) {
			return;
		}
		final CheckBox chk = (CheckBox) dontAskView.findViewById(R.id.dont_ask_again);
		if (chk == null) {
			return;
		}
		if (textColor != 0) {
			chk.setTextColor(textColor);
		}
		if (hintColor != 0) {
			androidx.core.widget.CompoundButtonCompat.setButtonTintList(chk, android.content.res.ColorStateList.valueOf(hintColor));
		}
	}

	public final void showDontAskAgainDialog(final Context ctx, final String key, final AlertDialog.Builder builder,
										  final String msg, final boolean showChk, final Bundle state) {
		// A non-null saved state means the dialog is being recreated, so the show count is not
		// incremented again.
		if (null == state) {
			final PrefixedStore prefs = PrefixedStore.of(DONT_ASK_AGAIN_PREF_NAME);
			int showCount = prefs.getInt(key.concat(DONT_ASK_AGAIN_SHOW_COUNT_POSTFIX));
			// Saturates at Integer.MAX_VALUE instead of wrapping to a negative count.
			if (Integer.MAX_VALUE != showCount) {
				++showCount;
			}
			final TaggedHolder helper = new TaggedHolder(prefs);
			helper.putInt(showCount, key.concat(DONT_ASK_AGAIN_SHOW_COUNT_POSTFIX));
			helper.flush(true);
		}

		// Reads the count back from preferences: a stored count of 1 becomes 2 and exceeds the
		// default threshold of 1.
		if (PrefixedStore.of(DONT_ASK_AGAIN_PREF_NAME).getInt(key.concat(DONT_ASK_AGAIN_SHOW_COUNT_POSTFIX))
				> showCountThreshold) {
			final View root = LayoutInflater.from(ctx).inflate(R.layout.gab_dont_ask_again_with_msg_dlg_frg, null);
			final CheckBox dontAskAgain = (CheckBox) ViewFinder.findChild(root, R.id.dont_ask_again);
			if (this instanceof SysTaskKillerWhitelistDialog) {
				dontAskAgain.setText(R.string.bab_dont_show_again);
			}
			dontAskAgain.setOnCheckedChangeListener(new CheckedChangeDispatcher(ctx, key));
			// Hiding the checkbox still keeps the custom layout and its message view.
			if (!showChk) {
				dontAskAgain.setVisibility(View.GONE);
			}
			dontAskView = root;
		} else {
			dontAskView = null;
		}

		// With the custom view, the message is in the view (builder message null). Otherwise msg is
		// the builder's message.
		if (null != dontAskView) {
			final TextView txtMsg = (TextView) ViewFinder.findChild(dontAskView, android.R.id.message);
			txtMsg.setText(msg);
			builder.setMessage(null).setView(dontAskView);
		} else {
			builder.setMessage(msg);
		}
	}

	public static boolean isDontAskAgain(final String key) {
		return PrefixedStore.of(DONT_ASK_AGAIN_PREF_NAME).getBoolean(key, false);
	}

	public static void setDontAskAgain(final String key, final boolean dontAsk) {
		final PrefixedStore prefs = PrefixedStore.of(DONT_ASK_AGAIN_PREF_NAME);
		final TaggedHolder helper = new TaggedHolder(prefs);
		helper.putBoolean(key, dontAsk);
		final String lastClickTimeKey = key.concat(DONT_ASK_AGAIN_LAST_CLICK_POSTFIX);
		// Under the key plus "_lct", stores the current time when opting out and 0 when opting
		// back in.
		helper.putLong(dontAsk ? System.currentTimeMillis() : 0, lastClickTimeKey);
		helper.flush(true);
	}

	/**
	 * Up shows when the view can scroll toward the top (-1), and down when it can scroll further
	 * (1). INVISIBLE instead of GONE keeps their space in the layout.
	 */
	public static void updateScrollIndicators(NestedScrollHelper self, final NestedScrollView scrollView,
												final View arrowUp, final View arrowDown) {
		if (null != arrowUp) {
			arrowUp.setVisibility(scrollView.canScrollVertically(-1) ? View.VISIBLE : View.INVISIBLE);
		}
		if (null != arrowDown) {
			arrowDown.setVisibility(scrollView.canScrollVertically(1) ? View.VISIBLE : View.INVISIBLE);
		}
	}
}
