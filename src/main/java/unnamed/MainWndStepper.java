/*
 * After the privacy policy is agreed, reposts the host MainWndBase's current step so its sequence
 * continues from that step.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

public final class MainWndStepper extends PrivacyPolicyAgreeDlg {
	public static final int DEFAULT_MODE = 0;

	@Override
	public final void onPrivacyAgreed() {
		FragmentActivity act = getActivity();
		if (null != act) {
			MainWndBase activity = (MainWndBase) act;
			activity.postStep(activity.step);
		}
	}
}
