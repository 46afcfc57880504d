/*
 * A composable lambda that captures eight values and, when invoked with a content lambda, a
 * Composer and a change mask, passes them all to LogKey.INSTANCE.render. When the composer reports
 * that nothing needs to run, it skips the group instead.
 */
package unnamed;

public final class ComposableContentWrapper implements ActionCallback {
    public final String name;
    public final boolean enabled;
    public final boolean verbose;
    public final ContinuationHelper options;
    public final SourceConfig handler;
    public final BinaryInvoker scope;
    public final StateProvider provider;
    public final ComposeCallback callback;

    public ComposableContentWrapper(String str, boolean z, boolean z2, ContinuationHelper properties, SourceConfig sourceConfig, BinaryInvoker function2, StateProvider mediaInfo, ComposeCallback function3) {
        this.name = str;
        this.enabled = z;
        this.verbose = z2;
        this.options = properties;
        this.handler = sourceConfig;
        this.scope = function2;
        this.provider = mediaInfo;
        this.callback = function3;
    }

    @Override // unnamed.ActionCallback
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        BinaryInvoker function2 = (BinaryInvoker) obj;
        Composer composer3 = (Composer) obj2;
        int intValue = ((Integer) obj3).intValue();
        // When neither of the bits in mask 6 is set, the caller gave no change state for the
        // lambda, so it is computed here: 4 if the composer sees it as changed, 2 otherwise.
        if ((intValue & 6) == 0) {
            intValue |= composer3.changed(function2) ? 4 : 2;
        }
        // Execution is requested unless the bits in mask 0x13 equal 18. For example, a mask of 4
        // gives 0, which is not 18, so render runs.
        if (composer3.shouldExecute((intValue & 0x13) != 18, intValue & 1)) {
            // The mask is shifted three bits left and cut to 0x70, so a value of 4 becomes 32,
            // passing the lambda's change state on in render's mask.
            LogKey.INSTANCE.render(this.name, function2, this.enabled, this.verbose, this.options, this.handler, this.scope, this.provider, this.callback, null, null, composer3, (intValue << 3) & 0x70);
        } else {
            composer3.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
