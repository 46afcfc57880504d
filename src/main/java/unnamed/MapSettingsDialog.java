/*
 * Dialog with three checkboxes (satellite, heatmap, places) for map settings. Checkbox views are
 * looked up lazily through ViewProperty bindings. loadSettings seeds them from the loc_settings
 * preferences and makes the text labels click targets, and onClick toggles the checkbox that
 * matches the tapped label. The positive button hands control to DialogClickHandler3 case 6, which
 * saves the three settings and updates the map.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;

// 定位设置于 地图
public final class MapSettingsDialog extends BaseDialogFragment implements View.OnClickListener {
	public static final String TAG = MapSettingsDialog.class.getName();
	public static final ScaleInterpolator EMPTY_SPEC = new ScaleInterpolator((byte) 29);

	@Override
	public void onClick(final View v) {
		final int viewId = v.getId();
		// Ids not matched here are ignored.
		if (viewId == R.id.vSatellite) {
			getSatelliteCheckBox().toggle();
		} else if (viewId == R.id.vHeatmap) {
			getHeatmapCheckBox().toggle();
		} else if (viewId == R.id.vPlaces) {
			getPlacesCheckBox().toggle();
		}
	}

	/**
	 * Property references in the order the getters index them: 0 satellite, 1 heatmap, 2 places.
	 * Reordering them breaks the lookups.
	 */
	public static final KProperty[] BINDINGS = new KProperty[]{
			new PropertyReference1Impl(MapSettingsDialog.class,
					"m_cbSatellite", "getM_cbSatellite()Landroid/widget/CompoundButton;", 0),
			new PropertyReference1Impl(MapSettingsDialog.class,
					"m_cbHeatmap", "getM_cbHeatmap()Landroid/widget/CompoundButton;", 0),
			new PropertyReference1Impl(MapSettingsDialog.class,
					"m_cbPlaces", "getM_cbPlaces()Landroid/widget/CompoundButton;", 0)
	};
	public final ViewProperty cbSatellite = ViewFinder2.bind(this, R.id.cbSatellite);
	public final ViewProperty cbHeatmap = ViewFinder2.bind(this, R.id.cbHeatmap);
	public final ViewProperty cbPlaces = ViewFinder2.bind(this, R.id.cbPlaces);

	public final CompoundButton getSatelliteCheckBox() {
		return (CompoundButton) cbSatellite.getValue(this, BINDINGS[0]);
	}

	public final CompoundButton getHeatmapCheckBox() {
		return (CompoundButton) cbHeatmap.getValue(this, BINDINGS[1]);
	}

	public final CompoundButton getPlacesCheckBox() {
		return (CompoundButton) cbPlaces.getValue(this, BINDINGS[2]);
	}

	/** The map page that opened this dialog: MapFrg shows it on its own parent manager (ClickDispatcher kind 5), so it is the MapHost there. */
	public final androidx.fragment.app.Fragment getHostFragment() {
		for (androidx.fragment.app.Fragment f : getParentFragmentManager().getFragments()) {
			if (f instanceof MapHost) {
				return f;
			}
		}
		return null;
	}

	@Override
	public void loadSettings() {
		final Context ctx = requireContext();
		// When restored is set the preferences are not read, and the boxes keep whatever checked
		// state they already hold. Otherwise the defaults are satellite off, heatmap on and places
		// on.
		if (!restored) {
			getSatelliteCheckBox().setChecked(PrefsContentProvider.getPreferences(ctx, "loc_settings").getBoolean("satellite", false));
			getHeatmapCheckBox().setChecked(PrefsContentProvider.getPreferences(ctx, "loc_settings").getBoolean("heatmap", true));
			getPlacesCheckBox().setChecked(PrefsContentProvider.getPreferences(ctx, "loc_settings").getBoolean("places", true));
		}

		// The labels forward taps to onClick, so tapping the text also toggles its box.
		final TextView tvSatellite = (TextView) requireDialog().findViewById(R.id.vSatellite);
		tvSatellite.setOnClickListener(this);
		final TextView tvHeatmap = (TextView) requireDialog().findViewById(R.id.vHeatmap);
		tvHeatmap.setOnClickListener(this);
		final TextView tvPlaces = (TextView) requireDialog().findViewById(R.id.vPlaces);
		tvPlaces.setOnClickListener(this);
	}

	@Override
	public Dialog onCreateDialog(final Bundle savedInstanceState) {
		final Context ctx = requireContext();
		// Inflated without a parent and handed to the builder as the dialog's content view.
		final View content = LayoutInflater.from(ctx).inflate(R.layout.location_settings_dlg, null, false);
		return DialogBuilders.createDialogBuilder(ctx).setTitle(R.string.map_settings)
				.setView(content)
				.setPositiveButton(android.R.string.ok, new DialogClickHandler3(6, this))
				.setNegativeButton(android.R.string.cancel, null)
				.create();
	}

}
