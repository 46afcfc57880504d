/*
 * Deferred dialog/screen actions. Kind 28 (ClickDispatcher kind 8, DateCardFragment's add button
 * after the app-lock check): opens the pinned-apps manager through the fragment's result launcher.
 * Other users of this name (UiHelpers3's dialog action) add their members here.
 */
package unnamed;

public final class DialogAction implements Runnable {
    public final Object target;
    public final byte kind;

    public DialogAction(DateCardFragment fragment, byte kind) {
        this.target = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((DateCardFragment) this.target).launchPinnedAppsManager();
    }
}
