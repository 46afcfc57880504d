/*
 * A two-argument composable callback that captures display parameters and, given a Composer and a
 * change mask, renders one of two variants chosen by state. The first constructor builds state 1,
 * which forwards everything to ComposeUiHelper.showSettingsContent. The second builds state 0,
 * which renders ad-request content through ComposeFunctions.render with an offset modifier and a
 * remembered overlay. content and scope are cast back to the types each constructor received.
 */
package unnamed;

import androidx.compose.ui.Modifier;
public final class ComposeContentLambda2 implements BinaryInvoker {

    /**
     * 1 selects the settings branch and 0 the ad-request branch; any value other than 0 reaches
     * the default branch.
     */
    public final byte state;

    public final Object content;
    public final Modifier modifier;
    public final Function1 style;
    public final boolean enabled;
    public final FontFamily colors;
    public final Object scope;
    public final ContinuationHelper interaction;
    public final KeyboardOptions typography;
    public final Shape shape;
    public final boolean selected;
    public final int maxLines;
    public final boolean centered;
    public final LayoutSpec layout;
    public final Density density;

    /**
     * Builds the settings variant; centered becomes true for any non-zero int, and the last int is
     * not kept.
     */
    public ComposeContentLambda2(
            String content,
            Function1 style,
            Modifier modifier,
            boolean enabled,
            FontFamily colors,
            BinaryInvoker scope,
            ContinuationHelper interaction,
            KeyboardOptions typography,
            Shape shape,
            boolean selected,
            int maxLines,
            int centered,
            LayoutSpec layout,
            Density density,
            int ignored) {
        this.state = 1;
        this.content = content;
        this.style = style;
        this.modifier = modifier;
        this.enabled = enabled;
        this.colors = colors;
        this.scope = scope;
        this.interaction = interaction;
        this.typography = typography;
        this.shape = shape;
        this.selected = selected;
        this.maxLines = maxLines;
        this.centered = centered != 0;
        this.layout = layout;
        this.density = density;
    }

    /**
     * Builds the ad-request variant, storing content and scope with the types the case 0 branch
     * casts them back to.
     */
    public ComposeContentLambda2(
            Modifier modifier,
            Density density,
            TextFieldValueState content,
            Function1 style,
            boolean enabled,
            FontFamily colors,
            KeyboardOptions typography,
            Shape shape,
            boolean selected,
            int maxLines,
            int centered,
            ContinuationHelper interaction,
            SourceConfig scope,
            LayoutSpec layout) {
        this.state = 0;
        this.modifier = modifier;
        this.density = density;
        this.content = content;
        this.style = style;
        this.enabled = enabled;
        this.colors = colors;
        this.typography = typography;
        this.shape = shape;
        this.selected = selected;
        this.maxLines = maxLines;
        this.centered = centered != 0;
        this.interaction = interaction;
        this.scope = scope;
        this.layout = layout;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        // In both branches a is the Composer and b the boxed int change mask; the result is always
        // Unit.
        byte type = this.state;
        Unit result = Unit.INSTANCE;
        Object obj = this.scope;
        Object adParams = this.content;

        switch (type) {

            case 0: {
                TextFieldValueState adRequestParams = (TextFieldValueState) adParams;
                SourceConfig src = (SourceConfig) obj;

                Composer composer = (Composer) a;

                int v2 = (Integer) b;

                // dynamic is false only when the low two bits of the mask are exactly 2, as with
                // mask 6; shouldExecute gets bit 0 alongside it and decides between rendering and
                // skipping.
                boolean dynamic = (v2 & 3) != 2;
                if (composer.shouldExecute(dynamic, v2 & 1)) {

                    composer.startMovableGroup(-2119398202);
                    composer.endGroup(false);

                    Modifier cs = Modifier.Companion;
                    Modifier modifierChain = this.modifier;
                    modifierChain = modifierChain.then(cs);

                    CollectionSuspender.showPlaceholder(2131886487, composer);

                    // Offsets the modifier chain, already extended with ContentScope, by 280 and
                    // 56.
                    modifierChain = ModifierExtensions.offset(modifierChain, 280.0F, 56.0F);

                    float density = this.density.dpi;

                    DensityProvider densityProvider = new DensityProvider(density);

                    boolean cfg = this.enabled;
                    boolean sel = this.selected;
                    ContinuationHelper interaction = this.interaction;

                    Density dens = this.density;
                    LayoutSpec layoutSpec = this.layout;

                    // The DensityProvider and this lambda are built fresh on each execution;
                    // getOrCreateState receives the lambda under key 674541106.
                    ContentLambda contentLambda =
                            new ContentLambda(adRequestParams, cfg, sel, interaction, src, dens, layoutSpec);

                    ComposableContent overlay =
                            MiscUtils.getOrCreateState(674541106, true, contentLambda, composer);

                    // centered goes back to the 1 or 0 int form that render takes, and null fills
                    // one argument slot.
                    ComposeFunctions.render(
                            adRequestParams,
                            this.style,
                            modifierChain,
                            this.enabled,
                            this.colors,
                            this.typography,
                            this.shape,
                            this.selected,
                            this.maxLines,
                            this.centered ? 1 : 0,
                            this.interaction,
                            null,
                            src,
                            densityProvider,
                            overlay,
                            composer,
                            0x0);
                } else {
                    composer.skipToGroupEnd();
                }

                return result;
            }

            default: {
                // content holds the String and scope the BinaryInvoker given to the first
                // constructor.
                String text = (String) adParams;
                BinaryInvoker invoker = (BinaryInvoker) obj;

                Composer composer = (Composer) a;

                // The hashed constant is passed as showSettingsContent's final int argument.
                int hash = Hashing.hash(0xC00001);

                ComposeUiHelper.showSettingsContent(
                        text,
                        this.style,
                        this.modifier,
                        this.enabled,
                        this.colors,
                        invoker,
                        this.interaction,
                        this.typography,
                        this.shape,
                        this.selected,
                        this.maxLines,
                        this.centered ? 1 : 0,
                        this.layout,
                        this.density,
                        composer,
                        hash);

                return result;
            }
        }
    }
}
