/*
 * Lazily supplies the default ViewModel factory of the activity hosting the MapFrg;
 * requireActivity throws if the fragment is not attached.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.loc.ui.MapFrg;

public final class MapFragmentFactoryProvider extends FunctionBase implements FactoryProvider {
	public final MapFrg mapFragment;

	public MapFragmentFactoryProvider(MapFrg mapfrg) {
		super(0);
		this.mapFragment = mapfrg;
	}

	@Override
	public final Object invoke() {
		return mapFragment.requireActivity().getDefaultViewModelProviderFactory();
	}
}
