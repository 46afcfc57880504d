/*
 * On releases without per-app languages, keeps the app's chosen language after a configuration
 * change (e.g. the system language was switched): the stored choice is applied again through the
 * LocaleHelper. Registered by LocaleHelper with the application's session listeners.
 */
package unnamed;

import android.content.Context;

public final class LocaleChangeListener implements SessionListener {
    public final LocaleHelper helper;

    public LocaleChangeListener(LocaleHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onConfigChanged() {
        Context app = BaseApplication.getInstance();
        if (app != null) {
            helper.updateLocale(app, LocaleHelper.getStoredLocale(app));
        }
    }
}
