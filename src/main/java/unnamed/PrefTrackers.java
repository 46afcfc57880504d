/*
 * The app's JSON settings files by name, as PrefsAccess.store hands them out: getTracker(name) is
 * JsonPrefsRegistry.get(app context, name) (e.g. "_Crashlytics", whose "udc" flag
 * Diagnostics2.isUserDisabled reads). Write through new PrefsEditor(store) and commit.
 */
package unnamed;

public final class PrefTrackers {
    public JsonPrefsStore getTracker(String name) {
        return JsonPrefsRegistry.get(CoroutineUtils.getAppContext(), name);
    }
}
