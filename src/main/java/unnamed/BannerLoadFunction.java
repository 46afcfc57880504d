/*
 * Packs the arguments of one ad-loading call into a single object so it can be invoked later with
 * a composer and change flags. The kind byte picks the branch in invoke: 0 calls
 * AdRequestHelper.loadAd with a TextValue, and 1 calls loadAdForId with a String. Any other value,
 * which the second constructor always sets as 2, builds a context holder and content wrapper from
 * an AdConfig and then calls loadAdForId. The four Object slots hold differently typed values per
 * kind, and invoke casts them back, so a slot filled with the wrong type fails with
 * ClassCastException only at invoke time.
 */
package unnamed;

import androidx.compose.ui.Modifier;
/**
 * Two-argument function with three variants selected by {@link #kind}: two direct calls into
 * {@link AdRequestHelper} and a decorated variant built from an {@link AdConfig}.
 */
public final class BannerLoadFunction implements BinaryInvoker {
    /**
     * Chooses the invoke branch; only 0 and 1 have their own case, and every other value takes the
     * AdConfig branch.
     */
    public final byte kind;
    public final Modifier modifier;
    /**
     * Holds a TextValue for kind 0, a String for kind 1 and an AdConfig otherwise.
     */
    public final Object primaryArg;
    /**
     * Holds a ValueHandler for kinds 0 and 1, and the String id for the AdConfig branch.
     */
    public final Object secondaryArg;
    public final ValueHandler onValueChange;
    public final boolean enabled;
    public final FontStyleSpec fontStyle;
    public final KeyboardSettings keyboardSettings;
    public final AdPlacement placement;
    public final boolean singleLine;
    public final int maxLines;
    public final boolean lineFlag;
    public final ContinuationHelper helper;
    public final SourceConfig sourceConfig;
    /**
     * Holds a ContextHolder for kinds 0 and 1 and a BinaryInvoker callback otherwise; contentArg
     * likewise holds ComposableContent or an AdScope.
     */
    public final Object tertiaryArg;
    public final Object contentArg;

    public BannerLoadFunction(Object value, ValueHandler onValueChange, Modifier modifier, boolean enabled,
            FontStyleSpec fontStyle, KeyboardSettings keyboardSettings, AdPlacement placement, boolean singleLine,
            int maxLines, int lineFlag, ContinuationHelper helper, ValueHandler secondHandler,
            SourceConfig sourceConfig, ContextHolder contextHolder, ComposableContent content, int changed, byte kind) {
        this.kind = kind;
        this.primaryArg = value;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.fontStyle = fontStyle;
        this.keyboardSettings = keyboardSettings;
        this.placement = placement;
        this.singleLine = singleLine;
        this.maxLines = maxLines;
        // Stored as a boolean and turned back into 1 or 0 when passed on, so any nonzero int, for
        // example 5, reaches the helper as 1.
        this.lineFlag = lineFlag != 0;
        this.helper = helper;
        this.secondaryArg = secondHandler;
        this.sourceConfig = sourceConfig;
        this.tertiaryArg = contextHolder;
        this.contentArg = content;
    }

    @Override
    public final Object invoke(Object arg, Object flags) {
        switch (kind) {
            case 0: {
                TextValue value = (TextValue) primaryArg;
                ValueHandler secondHandler = (ValueHandler) secondaryArg;
                ContextHolder contextHolder = (ContextHolder) tertiaryArg;
                ComposableContent content = (ComposableContent) contentArg;
                UiComposer composer = (UiComposer) arg;
                ((Integer) flags).intValue();
                // The incoming flags are not forwarded; the helper always receives
                // updateChangedFlags(1).
                int changed = ChangedFlags.updateChangedFlags(1);
                AdRequestHelper.loadAd(value, onValueChange, modifier, enabled, fontStyle, keyboardSettings,
                        placement, singleLine, maxLines, lineFlag ? 1 : 0, helper, secondHandler, sourceConfig,
                        contextHolder, content, composer, changed);
                return UnitValue.INSTANCE;
            }
            case 1: {
                String str = (String) primaryArg;
                ValueHandler secondHandler = (ValueHandler) secondaryArg;
                ContextHolder contextHolder = (ContextHolder) tertiaryArg;
                ComposableContent content = (ComposableContent) contentArg;
                UiComposer composer = (UiComposer) arg;
                ((Integer) flags).intValue();
                int changed = ChangedFlags.updateChangedFlags(1);
                AdRequestHelper.loadAdForId(str, onValueChange, modifier, enabled, fontStyle, keyboardSettings,
                        placement, singleLine, maxLines, lineFlag ? 1 : 0, helper, secondHandler, sourceConfig,
                        contextHolder, content, composer, changed);
                return UnitValue.INSTANCE;
            }
            default: {
                AdConfig adConfig = (AdConfig) primaryArg;
                String profileId = (String) secondaryArg;
                BinaryInvoker adCallback = (BinaryInvoker) tertiaryArg;
                AdScope adScope = (AdScope) contentArg;
                UiComposer composer = (UiComposer) arg;
                int intValue = (Integer) flags;
                // Passes the lowest flag bit and whether the two low bits differ from 2: flags 2
                // gives (0, false), and flags 3 gives (1, true). When the composer reports no
                // change, the group is skipped instead of reloaded.
                if (composer.changed(intValue & 1, (intValue & 3) != 2)) {
                    CollectionSuspender.traceEvent(2131886487, composer);
                    // The stored modifier is passed through offset with 280 and 56 before being
                    // handed on; the unmodified modifier is not used in this branch.
                    Modifier adSize = ModifierExtensions.offset(modifier, 280.0F, 56.0F);
                    ContextHolder contextHolder = new ContextHolder(adConfig.context);
                    // The wrapper captures the id, flags, callback, scope and AdConfig for the
                    // content lambda. The helper is then called with a null second handler and
                    // changed flags of 0.
                    ComposableContent content = ComposableLambdas.create(1451491557, true,
                            new ComposableContentWrapper(profileId, enabled, singleLine, helper, sourceConfig,
                                    adCallback, adScope, adConfig), composer);
                    AdRequestHelper.loadAdForId(profileId, onValueChange, adSize, enabled, fontStyle,
                            keyboardSettings, placement, singleLine, maxLines, lineFlag ? 1 : 0, helper, null,
                            sourceConfig, contextHolder, content, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
        }
    }

    /**
     * Builds the AdConfig variant: kind is fixed at 2, and the id string, callback and scope go
     * into the secondary, tertiary and content slots.
     */
    public BannerLoadFunction(Modifier modifier, AdConfig adConfig, String str, ValueHandler onValueChange,
            boolean enabled, FontStyleSpec fontStyle, KeyboardSettings keyboardSettings, AdPlacement placement,
            boolean singleLine, int maxLines, int lineFlag, ContinuationHelper helper, SourceConfig sourceConfig,
            BinaryInvoker adCallback, AdScope adScope) {
        this.kind = (byte) 2;
        this.modifier = modifier;
        this.primaryArg = adConfig;
        this.secondaryArg = str;
        this.onValueChange = onValueChange;
        this.enabled = enabled;
        this.fontStyle = fontStyle;
        this.keyboardSettings = keyboardSettings;
        this.placement = placement;
        this.singleLine = singleLine;
        this.maxLines = maxLines;
        this.lineFlag = lineFlag != 0;
        this.helper = helper;
        this.sourceConfig = sourceConfig;
        this.tertiaryArg = adCallback;
        this.contentArg = adScope;
    }
}
