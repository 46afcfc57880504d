/*
 * How this process reaches the app's preferences: 2 once the multi-process preferences manager
 * (MultiProcessPreferencesManager, through PrefsContentProvider) is loaded at app start.
 */
package unnamed;

public abstract class PrefsProcessMode {
    public static volatile int mode;
}
