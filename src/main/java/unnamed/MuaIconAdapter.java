/*
 * Adapter for a two-row list of notification icon themes, each row showing a radio button, an
 * image and a label. The row whose theme matches the stored preference is shown checked. The three
 * arrays are parallel and indexed by position, and the row count is taken from the icon array
 * alone.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

public final class MuaIconAdapter extends BaseAdapter {
	public final LayoutInflater inflater;
	public final int[] iconResIds;
	public final String[] iconLabels;
	/**
	 * getView maps these to theme strings: 2 becomes "transparent", anything else "white".
	 */
	public final int[] checkValues; // 1 for white, 2 for transparent

	public MuaIconAdapter(FragmentActivity activity) {
		inflater = LayoutInflater.from(activity);
		iconResIds = new int[] {
				R.drawable.stat_mua_white, 0,
		};
		iconLabels = new String[] {
				activity.getString(R.string.mua_icon_white),
				activity.getString(R.string.mua_icon_transparent),
		};
		checkValues = new int[] {
				1,
				2,
		};
	}

	@Override
	public final int getCount() {
		return iconResIds.length;
	}

	@Override
	public final Object getItem(int position) {
		// getItem and getItemId return placeholders, so callers work from the position itself.
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0L;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = this.inflater;
		// A view is inflated only when none is offered for reuse, and every widget is reset below
		// so a reused row shows no stale state.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.addon_mua_icon_list_item, parent, false);
		}
		RadioButton check = (RadioButton) ViewFinder2.findView(convertView, R.id.check);
		ImageView icon = (ImageView) ViewFinder2.findView(convertView, R.id.icon);
		TextView title = (TextView) ViewFinder2.findView(convertView, R.id.title);

		inflater.getContext();
		String iconTheme = PrefWnd.getMuaNotyIconTheme();
		// Example: position 1 has value 2, so its radio is checked only while the preference reads
		// "transparent".
		String checkedTheme = (checkValues[position] == 2 ? "transparent" : "white");
		boolean checked = checkedTheme.equals(iconTheme);
		check.setChecked(checked);
		icon.setImageResource(iconResIds[position]);
		title.setText(iconLabels[position]);

		return convertView;
	}
}
