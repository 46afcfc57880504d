/*
 * R8-merged singleton instances under one class (a kind byte each): PreferenceDslKt.DefaultSpec (7),
 * ComposeHelper.DEFAULT_SIZE_MODIFIER (8), ComposeUiUtils.defaultFactory (20), CoroutineUtils3.SENTINEL
 * (13), InputTypeUtilsKt.Default (27), ExecutorDispatchers.Companion (0), ActivityStateUtil's. No code
 * of the build calls a member on them (they are held and compared only), so only the kind is kept.
 */
package unnamed;

public final class Config {
    public final byte kind;

    public Config(byte kind) {
        this.kind = kind;
    }
}
