/*
 * Intent extra keys shared by the windows that start each other. PREF_SCREEN_KEY names the
 * nested preference screen a settings window opens on (PreferenceTreeVisitor puts it on the
 * intents of nested screens, PreferenceFragmentBase and PrefFragment read it).
 */
package unnamed;

public final class IntentExtras {
    public static final String PREF_SCREEN_KEY = IntentExtras.class.getName() + ".psk";

    private IntentExtras() {
    }
}
