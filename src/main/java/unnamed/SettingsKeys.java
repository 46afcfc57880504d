/*
 * Exposes the shared CoroutineDispatchers instance and the main, IO, default, unconfined and
 * immediate-main contexts from Dispatchers2 as static constants.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public abstract class SettingsKeys {
    public static final CoroutineDispatchers DEFAULT_KEY = CoroutineDispatchers.INSTANCE;
    public static final CoroutineContext KEY_LEFT = Dispatchers2.MAIN;
    public static final CoroutineContext KEY_RIGHT = Dispatchers2.IO;
    public static final CoroutineContext KEY_TOP = Dispatchers2.DEFAULT;
    public static final CoroutineContext KEY_BOTTOM = Dispatchers2.UNCONFINED;
    public static final CoroutineContext KEY_CENTER = Dispatchers2.MAIN_IMMEDIATE;
}
