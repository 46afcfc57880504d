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
		beginButton.setOnClickListener(new PeriodButtonClickListener(this, 0));
		endButton = (Button) ViewFinder.findView(view, R.id.end);
		endButton.setOnClickListener(new PeriodButtonClickListener(this, 1));

		// Both buttons must be assigned before this call.
		updateTimeLabels();

		return DialogBuilders.createDialogBuilder(ctx)
				.setTitle(R.string.edit)
				.setView(view)
				.setPositiveButton(android.R.string.ok, new DialogClickHandler3(5, this))
				.setNegativeButton(android.R.string.cancel, null)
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

	@Override
	public final void onCreate(Bundle state) {
		super.onCreate(state);
		// Receives picked dates from DateDialog, keyed by its class name.
		getParentFragmentManager().setFragmentResultListener(DateDialog.class.getName(), this,
				new FragmentResultDispatcher(23, this));
	}

	public final void updateTimeLabels() {
		Context ctx = getContext();
		beginButton.setText(DateSizeUtils.formatDayRangeUtc(ctx, startTime));
		endButton.setText(DateSizeUtils.formatDayRangeUtc(ctx, endTime));
	}
}
