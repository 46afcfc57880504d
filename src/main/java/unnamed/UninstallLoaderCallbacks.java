/*
 * Loader 103 of AppListBaseFrg (sort modes 6/7): the same usage load as loader 102
 * (SizeLoaderCallbacks); marks needsAppLoad.
 */
package unnamed;

public final class UninstallLoaderCallbacks extends SizeLoaderCallbacks {
    public UninstallLoaderCallbacks(AppListBaseFrg frg) {
        super(frg);
    }

    @Override
    protected void markLoaded() {
        frg.needsAppLoad = true;
    }
}
