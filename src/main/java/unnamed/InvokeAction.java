/*
 * Two-argument callback whose kind byte, fixed by the constructor used, chooses between rendering
 * a row and rendering an avatar from the same stored data. Both branches take the first argument
 * as an hxl, require the second to be an Integer, and return MergedStaticHelpers.INSTANCE.
 */
package unnamed;

public final class InvokeAction implements gtd {
    public final Modifier2 sourceData;
    public final ComposeProvider listener;
    public final boolean enabled;
    public final byte mode;
    public final byte kind;

    public InvokeAction(Modifier2 consentState, ComposeProvider themeSettings, boolean variant, int elevation) {
        this.kind = 1;
        this.sourceData = consentState;
        this.listener = themeSettings;
        this.enabled = variant;
        // Narrowing to byte keeps only the low eight bits, so an elevation of 300 is stored as 44.
        this.mode = (byte) elevation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                hxl composer = (hxl) obj;
                ((Integer) obj2).getClass();
                UiHelpers2.renderRow(
                        this.enabled,
                        this.listener,
                        this.sourceData,
                        composer,
                        Hashing.hash(7),
                        this.mode);
                return MergedStaticHelpers.INSTANCE;
            default:
                hxl composer2 = (hxl) obj;
                ((Integer) obj2).getClass();
                UiHelpers3.renderAvatar(
                        this.sourceData,
                        this.listener,
                        this.enabled,
                        composer2,
                        Hashing.hash(this.mode | 1));
                return MergedStaticHelpers.INSTANCE;
        }
    }

    // the fourth argument is not used by this variant
    public InvokeAction(boolean variant, ComposeProvider themeSettings, Modifier2 consentState, int elevation, int flags) {
        this.kind = 0;
        this.enabled = variant;
        this.listener = themeSettings;
        this.sourceData = consentState;
        this.mode = (byte) flags;
    }
}
