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
		final SharedPreferences.Editor edit = WidgetPrefsUtil.getPreferences(context).edit();
		synchronized (LOCK) {
			edit.remove(WidgetPrefsUtil.keyFor(id, "id"));
			edit.remove(WidgetPrefsUtil.keyFor(id, "lb_e"));
			edit.remove(WidgetPrefsUtil.keyFor(id, "lb_s"));
			edit.remove(WidgetPrefsUtil.keyFor(id, "lb_l"));
			edit.remove(WidgetPrefsUtil.keyFor(id, "nw"));
			edit.remove(WidgetPrefsUtil.keyFor(id, "nh"));
			edit.remove(WidgetPrefsUtil.keyFor(id, "xw"));
			edit.remove(WidgetPrefsUtil.keyFor(id, "xh"));
		}
		// commit writes synchronously and blocks the calling thread until the write finishes.
		edit.commit();
	}

	public final void saveToPrefs(final Context context) {
		final int id = this.id;
		final SharedPreferences.Editor edit = WidgetPrefsUtil.getPreferences(context).edit();
		synchronized (LOCK) {
			// The id is also stored as a value under its own key.
			edit.putInt(WidgetPrefsUtil.keyFor(id, "id"), id);
			edit.putBoolean(WidgetPrefsUtil.keyFor(id, "lb_e"), labelEnabled);
			edit.putInt(WidgetPrefsUtil.keyFor(id, "lb_s"), labelStart);
			edit.putString(WidgetPrefsUtil.keyFor(id, "lb_l"), labelText);
			edit.putInt(WidgetPrefsUtil.keyFor(id, "nw"), normalWidth);
			edit.putInt(WidgetPrefsUtil.keyFor(id, "nh"), normalHeight);
			edit.putInt(WidgetPrefsUtil.keyFor(id, "xw"), expandedWidth);
			edit.putInt(WidgetPrefsUtil.keyFor(id, "xh"), expandedHeight);
		}
		edit.commit();
	}

	// The names WebMessageBridge's copy of the widget content reads: text = labelText, sizeMode =
	// labelStart (0 small, 2 large, else medium), showText = labelEnabled.
	public String getText() { return labelText; }
	public int getSizeMode() { return labelStart; }
	public boolean getShowText() { return labelEnabled; }
}
