/*
 * Non-cancelable alert dialog whose title, message, three button labels and theme travel in its
 * arguments Bundle. The static show method refuses to add a second dialog under the same tag,
 * fills the Bundle, makes the caller the target and hands off to DialogShower. onCreate picks the
 * window style from whether a title exists, and onCreateDialog inflates the form, wires the
 * buttons to DialogActionListener and builds the dialog. A cancel goes to the target fragment if
 * it is a DialogResultReceiver (onDialogNegative) or DialogResultListener, otherwise to the host
 * activity.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class AlertDialogFragment2 extends ThemedDialogFragment {
	/**
	 * Each key is prefixed with the class name so it cannot collide with other entries in the same
	 * Bundle.
	 */
	public static final String TITLE_KEY = AlertDialogFragment2.class.getName() + ".t";
	public static final String MESSAGE_KEY = AlertDialogFragment2.class.getName() + ".m";
	public static final String POSITIVE_KEY = AlertDialogFragment2.class.getName() + ".ok";
	public static final String NEUTRAL_KEY = AlertDialogFragment2.class.getName() + ".neu";
	public static final String NEGATIVE_KEY = AlertDialogFragment2.class.getName() + ".cancel";
	public static final String THEME_KEY = AlertDialogFragment2.class.getName() + ".theme";

	public static boolean show(final Fragment w, final String tag, final String title, final String message,
							   final String positive, final String neutral, final String negative, final int theme) {
		final AlertDialogFragment2 f = new AlertDialogFragment2();
		final androidx.fragment.app.FragmentManager fm = w.getFragmentManager();
		// If fm.鰳(tag) gives a non-null result, the method returns true without building or
		// showing anything, before the window check runs.
		if (fm.findFragmentByTag(tag) != null) return true;
		// A false result means nothing was shown because the host activity failed the window
		// check.
		if (WindowUtil.IsWndInvalid(w.getActivity()))
			return false;
		final Bundle args = new Bundle();
		args.putString(TITLE_KEY, title);
		args.putString(MESSAGE_KEY, message);
		args.putString(POSITIVE_KEY, positive);
		args.putString(NEUTRAL_KEY, neutral);
		args.putString(NEGATIVE_KEY, negative);
		args.putInt(THEME_KEY, theme);
		f.setArguments(args);
		if (w != null)
			f.setTarget(0, w);
		// Not cancelable, so a back press or an outside tap does not dismiss it.
		f.setCancelable(false);
		return AppUtils.showDialogSafely(w, f, fm, tag);

	}

	@Override
	public void onCancel(DialogInterface dialog) {
		notifyCancel();
	}

	public void notifyCancel() {
		// The fragment's tag goes to the listener so it can tell which dialog was cancelled.
		final String ok = tag;
		final androidx.fragment.app.Fragment fragment = getTarget(true);
		if (fragment instanceof DialogResultReceiver)
			((DialogResultReceiver) fragment).onDialogNegative(ok);
		else if (fragment instanceof DialogResultListener)
			((DialogResultListener) fragment).onDialogCancelled(ok);
		else {
			final androidx.fragment.app.FragmentActivity parentFragment = getHostActivity();
			if (parentFragment instanceof DialogResultReceiver)
				((DialogResultReceiver) parentFragment).onDialogNegative(ok);
			else if (parentFragment instanceof DialogResultListener)
				((DialogResultListener) parentFragment).onDialogCancelled(ok);
		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Bundle args = requireArguments();
		// Style 0 when a title is given and 1 when it is not, matching whether onCreateDialog
		// later sets a title.
		final int style = (args.getString(TITLE_KEY) != null) ? 0 : 1;
		final int theme = arguments != null ? arguments.getInt(THEME_KEY, 0) : 0;
		// A non-zero theme from the arguments wins; with 0, one of two fixed themes is chosen by a
		// boolean theme attribute that counts as false when absent.
		setStyle(style, (theme != 0) ? theme :
				ThemeUtils.resolveBoolean(2130969382, requireContext(), false) ? 2131952532 : 2131952487);
	}

	@Override
	public Dialog onCreateDialog(final Bundle savedInstanceState) {
		final Context context = requireContext();
		final int theme = arguments != null ? arguments.getInt(THEME_KEY, 0) : 0;
		// dialogTheme stays 0 unless a theme was passed in; then the same boolean attribute picks
		// one of two fixed values.
		final int dialogTheme = (theme != 0) ?
			(ThemeUtils.resolveBoolean(2130969382, requireContext(), false) ? 2131952893 : 2131952856) : 0;
		final AlertDialog.Builder builder = ThemeUtils.resolveBoolean(2130969382, context, false) ?
			new MaterialAlertDialogBuilder(context, dialogTheme) :
			new AlertDialog.Builder(context, dialogTheme);
		// The inflater is created once and kept in the field for later calls.
		LayoutInflater inflater = cachedInflater;
		if (inflater == null)
			cachedInflater = inflater = createLayoutInflater(null);
		final Context themeContext = requireContext();
		final Bundle args = requireArguments();
		final String message = args.getString(MESSAGE_KEY);
		final String positive = args.getString(POSITIVE_KEY);
		final String neutral = args.getString(NEUTRAL_KEY);
		final String negative = args.getString(NEGATIVE_KEY);
		final View formView = inflater.inflate(ThemeUtils.resolveBoolean(2130969382, themeContext, false) ?
				2131493346 : 2131493329, null, false);
		final TextView messageView = (TextView) ViewFinder3.findRequired(formView, 2131297589);
		messageView.setText(message);
		final Button neutralButton = (Button) ViewFinder3.findRequired(formView, 2131296448);
		neutralButton.setText(neutral);
		neutralButton.setVisibility(View.VISIBLE);
		// Listener codes 0, 1 and 2 go to the neutral, negative and positive buttons.
		neutralButton.setOnClickListener(new DialogActionListener(this, (byte) 0));
		final Button negativeButton = (Button) ViewFinder3.findRequired(formView, 2131296450);
		negativeButton.setText(negative);
		negativeButton.setVisibility(View.VISIBLE);
		negativeButton.setOnClickListener(new DialogActionListener(this, (byte) 1));
		final Button positiveButton = (Button) ViewFinder3.findRequired(formView, 2131296447);
		// With no positive label the positive button is hidden and gets no listener, while neutral
		// and negative are always shown.
		if (positive != null) {
			negativeButton.setVisibility(View.VISIBLE);
			positiveButton.setText(positive);
			positiveButton.setOnClickListener(new DialogActionListener(this, (byte) 2));
		} else {
			positiveButton.setVisibility(View.GONE);
		}
		negativeButton.setTextColor(ThemeUtils.resolveColor(themeContext, android.R.attr.textColorSecondary, 0));

		final AlertDialog.Builder viewBuilder = builder.setView(formView);
		// The title is read from the arguments again; a null title leaves the builder untitled,
		// matching style 1 from onCreate.
		final String title = requireArguments().getString(TITLE_KEY);
		if (title != null)
			viewBuilder.setTitle(title);
		return viewBuilder.create();
	}
}
