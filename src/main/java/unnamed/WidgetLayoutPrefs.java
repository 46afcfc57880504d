/*
 * Stores one widget's label and size settings in shared preferences under keys scoped by its id.
 * saveToPrefs writes eight values and clearFromPrefs removes the same eight keys. Both stage their
 * edits under a shared static lock and then commit. Adding a field means updating both key lists
 * together.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class WidgetLayoutPrefs {
	public int id;

	public boolean labelEnabled;

	public int labelStart;

	public String labelText;

	public int normalWidth;

	public int normalHeight;

	public int expandedWidth;

	public int expandedHeight;

	/**
	 * Used here only as a monitor for the edit blocks.
	 */
	public static final StringBuffer LOCK = new StringBuffer(32);

	/**
	 * Static, with the instance passed in; only its id is read.
	 */
	public static final void clearFromPrefs(final WidgetLayoutPrefs self, final Context context) {
		final int id = self.id;
		final SharedPreferences.Editor edit = PrefsHelper.prefs(context).edit();
		synchronized (LOCK) {
			edit.remove(PrefsHelper.prefKey(id, "id"));
			edit.remove(PrefsHelper.prefKey(id, "lb_e"));
			edit.remove(PrefsHelper.prefKey(id, "lb_s"));
			edit.remove(PrefsHelper.prefKey(id, "lb_l"));
			edit.remove(PrefsHelper.prefKey(id, "nw"));
			edit.remove(PrefsHelper.prefKey(id, "nh"));
			edit.remove(PrefsHelper.prefKey(id, "xw"));
			edit.remove(PrefsHelper.prefKey(id, "xh"));
		}
		// commit writes synchronously and blocks the calling thread until the write finishes.
		edit.commit();
	}

	public final void saveToPrefs(final Context context) {
		final int id = this.id;
		final SharedPreferences.Editor edit = PrefsHelper.prefs(context).edit();
		synchronized (LOCK) {
			// The id is also stored as a value under its own key.
			edit.putInt(PrefsHelper.prefKey(id, "id"), id);
			edit.putBoolean(PrefsHelper.prefKey(id, "lb_e"), labelEnabled);
			edit.putInt(PrefsHelper.prefKey(id, "lb_s"), labelStart);
			edit.putString(PrefsHelper.prefKey(id, "lb_l"), labelText);
			edit.putInt(PrefsHelper.prefKey(id, "nw"), normalWidth);
			edit.putInt(PrefsHelper.prefKey(id, "nh"), normalHeight);
			edit.putInt(PrefsHelper.prefKey(id, "xw"), expandedWidth);
			edit.putInt(PrefsHelper.prefKey(id, "xh"), expandedHeight);
		}
		edit.commit();
	}
}
