package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.core.os.BundleKt;

import com.lorsaza.gphone.uninstaller.R;

public final class EditTimePeriodDialog extends BaseDialogFrg {
	/**
	 * A cancelled dialog reports both ends with this value, so the receiver can tell that no
	 * period was chosen.
	 */
	public static final int NO_VALUE = 0;

	public Button beginButton;
	public Button endButton;
	public long startTime;
	public long endTime;
	/**
	 * The dialog's OK button, known once the dialog is shown (onStart); CallbackDispatcher2's time
	 * result enables it only for a valid period.
	 */
	public View saveButton;

	@Override
	public void onStart() {
		super.onStart();
		if (getDialog() instanceof androidx.appcompat.app.AlertDialog) {
			saveButton = ((androidx.appcompat.app.AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
		}
	}

	@Override
	public final Dialog onCreateDialog(final Bundle state) {
		Context ctx = getContext();

		// Saved state takes precedence over the arguments, so edits survive recreation. With
		// neither present, both times stay 0.
		if (state != null) {
			startTime = state.getLong("st");
			endTime = state.getLong("et");
		} else if (getArguments() != null) {
			startTime = getArguments().getLong("st");
			endTime = getArguments().getLong("et");
		}

		View view = LayoutInflater.from(ctx).inflate(R.layout.edit_user_time_period_dlg_frg, null, false);
		beginButton = (Button) ViewFinder.findView(view, R.id.begin);
		// 0 selects the begin button and 1 the end button.
		beginButton.setOnClickListener(v -> pickTime(true));
		endButton = (Button) ViewFinder.findView(view, R.id.end);
		endButton.setOnClickListener(v -> pickTime(false));

		// Both buttons must be assigned before this call.
		updateTimeLabels();

		return DialogBuilders.createDialogBuilder(ctx)
				.setTitle(R.string.edit)
				.setView(view)
				.setPositiveButton(android.R.string.ok, new DialogClickHandler3(5, this))
				.setNegativeButton(android.R.string.cancel, (d, which) -> d.cancel())
				.create();
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		setResultPeriod(NO_VALUE, NO_VALUE);
	}

	public final void setResultPeriod(long begin, long end) {
		// The "ca" bundle from the arguments is echoed back so the caller can match the result.
		// The arguments must be present.
		sendResult(BundleKt.bundleOf(new kotlin.Pair("ca", getArguments().getBundle("ca")),
				new kotlin.Pair("st", begin),
				new kotlin.Pair("et", end)));
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putLong("st", startTime);
		outState.putLong("et", endTime);
	}

	/**
	 * Hands the result to the caller's fragment manager under this class's name, which the
	 * caller listens for.
	 */
	public final void sendResult(Bundle result) {
		getParentFragmentManager().setFragmentResult(EditTimePeriodDialog.class.getName(), result);
	}

	/**
	 * Lets the user pick the begin (or end) time of day. Times are milliseconds from midnight, and
	 * an end at midnight is stored as 24:00 (86,400,000 ms) so that it sorts after every start.
	 */
	public final void pickTime(final boolean begin) {
		final long current = begin ? startTime : endTime;
		final int minutes = (int) ((current / 60_000L) % (24 * 60));
		new android.app.TimePickerDialog(getContext(), (picker, hour, minute) -> {
			long picked = (hour * 60L + minute) * 60_000L;
			if (begin) {
				startTime = picked;
			} else {
				endTime = picked == 0 ? 86_400_000L : picked;
			}
			updateTimeLabels();
		}, minutes / 60, minutes % 60, android.text.format.DateFormat.is24HourFormat(getContext())).show();
	}

	public final void updateTimeLabels() {
		Context ctx = getContext();
		beginButton.setText(DateSizeUtils.formatDayRangeUtc(ctx, startTime));
		endButton.setText(DateSizeUtils.formatDayRangeUtc(ctx, endTime));
	}
}
