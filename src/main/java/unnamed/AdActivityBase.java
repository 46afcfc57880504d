/*
 * A base activity that returns no AdManager and does not finish when the user touches outside its
 * window.
 */
package unnamed;

import android.os.Bundle;

public abstract class AdActivityBase extends BaseActivity {
	@Override
	public final AdManager CreateAdManager() {
		return null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setFinishOnTouchOutside(false);
	}
}
